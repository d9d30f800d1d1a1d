package com.seldenia.stubs;

import static com.seldenia.stubs.Xml.el;

import java.util.HashMap;
import java.util.Map;

import com.seldenia.stubs.Portal.Req;
import com.seldenia.stubs.Portal.User;
import com.seldenia.stubs.Xml.Refused;

/**
 * Stand-in for the pay gateway (paygate.example): sign-in (/interface/oaclient/phone) answers from
 * the portal stand-in's users; billing (/oaclient/sdkpay) is a plain stand-in that records the
 * order (an SMS order gets the SMS text and service number to send) and answers unpaid.
 */
public final class PayGate {
	private final Portal portal;
	/** Orders by number: user, msgname, amount, product. */
	final Map<String, Map<String, String>> orders = new HashMap<>();
	private long next = 1000000001L;

	PayGate(Portal portal) {
		this.portal = portal;
	}

	String handle(String path, String xml) {
		synchronized (portal) {
			Req r = new Req(xml);
			try {
				String body = path.startsWith("/interface/") ? signIn(r) : bill(r);
				return Xml.reply(r.name, 0, r.desc, body);
			} catch (Refused e) {
				return Xml.reply(r.name, e.code, e.getMessage(), "");
			}
		}
	}

	private String signIn(Req r) {
		if (!r.name.equals("usermobileloginreq")) {
			throw new Refused(1, "unknown message " + r.name);
		}
		User u = portal.signIn(r.get("accounts"), r.get("password"));
		StringBuilder sb = new StringBuilder();
		el(el(sb, "userid", u.f.get("id")), "mobnum", u.f.get("mobnum"));
		return el(el(sb, "exchangerate", portal.list("gateway").get(0).get("exchangerate")), "hotdrill", u.f.get("lazuan")).toString();
	}

	private String bill(Req r) {
		if (r.name.equals("payresultreq")) {
			Map<String, String> order = orders.get(String.valueOf(r.get("orderno")));
			if (order == null) {
				throw new Refused(1, "订单不存在");
			}
			return unpaid(order);
		}
		if (!r.name.equals("lazuanpayreq") && !r.name.equals("smspayreq")) {
			throw new Refused(1, "unknown message " + r.name);
		}
		User u = portal.need(String.valueOf(r.get("lyuserid")));
		Map<String, String> order = new HashMap<>();
		String no = String.valueOf(next++);
		order.put("orderno", no);
		order.put("user", u.f.get("id"));
		order.put("msgname", r.name);
		order.put("amount", String.valueOf(r.get(r.name.equals("smspayreq") ? "amount" : "deductnum")));
		order.put("product", String.valueOf(r.get("productname")));
		orders.put(no, order);
		if (r.name.equals("smspayreq")) {
			// Placing an SMS order is not payment: its number, and the SMS text and service number to send.
			StringBuilder sb = el(new StringBuilder(), "orderno", no).append("<commands>");
			el(sb, "command", "PAY#" + no + "#" + order.get("amount")).append("</commands><keywords>");
			return el(sb, "keyword", "1066" + order.get("amount")).append("</keywords>").toString();
		}
		return unpaid(order);
	}

	/** An order's result: billing always answers unpaid. */
	private static String unpaid(Map<String, String> order) {
		throw new Refused(1, "支付未完成，订单" + order.get("orderno") + "未付款");
	}
}
