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
 * order and answers unpaid.
 */
public final class PayGate {
	/** Billing answers unpaid; only test code may set this, and each start clears it. */
	public static volatile boolean paid;

	private final Portal portal;
	/** Orders by number: user, msgname, amount, product, paid. */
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
			return paidOrder(order);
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
		if (paid && r.name.equals("lazuanpayreq")) {
			int left = Integer.parseInt(u.f.get("lazuan").isEmpty() ? "0" : u.f.get("lazuan"));
			int amount = Integer.parseInt(order.get("amount"));
			if (left < amount) {
				throw new Refused(2, "辣钻余额不足");
			}
			u.f.put("lazuan", String.valueOf(left - amount));
		}
		order.put("paid", String.valueOf(paid));
		if (r.name.equals("smspayreq") && paid) {
			StringBuilder sb = new StringBuilder("<commands>");
			el(sb, "command", "PAY " + no).append("</commands><keywords>");
			el(sb, "keyword", order.get("product")).append("</keywords>");
			return el(sb, "orderno", no).toString();
		}
		return paidOrder(order);
	}

	/** An order's result: refused while unpaid. */
	private static String paidOrder(Map<String, String> order) {
		if (!"true".equals(order.get("paid"))) {
			throw new Refused(1, "支付未完成，订单" + order.get("orderno") + "未付款");
		}
		StringBuilder sb = new StringBuilder();
		return el(el(el(sb, "orderno", order.get("orderno")), "flag", 0), "desc", "支付成功").toString();
	}
}
