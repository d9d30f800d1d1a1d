/*
 * Looks up a user id from the portal using an account name and a dynamic password. The caller sets
 * both public fields before running; run() escapes them into a "getuseridreq" message, posts it,
 * and parses the reply with UserStateHandler. On response code 0 the user id becomes the result,
 * the user state goes into priority and the description into label; the listener is notified in
 * every case.
 */
package com.seldenia.layou.task2;

import com.seldenia.logger.Logg;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.UserStateHandler;
import com.seldenia.layou.xml.XmlParser;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * 通过账号获取用户ID.
 * 
 */
public final class UserIdRequest extends Task2 {

	public String accountName;

	public String dynamicPassword;

	/**
	 * 构造函数.
	 * @param l
	 *            任务监听者
	 */
	public UserIdRequest(final TaskListener2 l) {
		super(l);
	}

	@Override
	public void run() {
		try {
			final String an = accountName;
			final String dp = dynamicPassword;
			
			StringBuffer sb = new StringBuffer();
			// A null field is escaped to null and then concatenated into the element as the text
			// "null".
			sb.append("<accounts>" + escapeXml(an) + "</accounts>");
			sb.append("<dynamicpw>" + escapeXml(dp) + "</dynamicpw>");

			String xml = ApiRequest.buildPortalMessage(
					"getuseridreq", sb.toString());
			
			// 不记录动态密码
			Logg.i("info", "getUserid request, accounts:" + an);
			
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult result = HttpConnection.send(post, xml);
			if (result != null) {
				Logg.d("info", new String(result.getData()));
				UserStateHandler handler = new UserStateHandler();
				XmlParser.parse(handler, result.getData());
				if (handler.result.rspCode == 0) {
					// Here label is filled only on success, whereas a non-zero code leaves label,
					// running and retryCount untouched.
					label = handler.result.rspDesc;
					running = true;
					retryCount = 0;
					this.result = handler.userId;
					this.priority = handler.state;
				}
			}

		} catch (ClientProtocolException e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} catch (IOException e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} catch (Exception e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} finally {
			listener.onTaskFinished(this);
		}
	}

	/**
	 * Replaces the five XML special characters with entity references, e.g. "a&b" becomes
	 * "a&amp;b"; a null value returns null.
	 */
	private static String escapeXml(final String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(ch);
			}
		}
		return out.toString();
	}
}
