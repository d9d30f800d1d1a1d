/*
 * Submits user feedback (name, email, phone number and text) to the portal as a "feedbackreq"
 * message. The caller fills the four public fields before the task runs; run() escapes each one,
 * wraps them in the message, posts it, and checks the reply with BaseXmlHandler. Success sets
 * running and a zero retryCount, a server error stores its description in label, and the listener
 * is notified in every case.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.BaseXmlHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * 用户提交反馈内容.
 * 
 */
public final class FeedbackRequest extends Task2 {

	public String name;

	public String email;

	public String mobileNumber;
	
	public String content;
	
	/**
	 * 构造函数.
	 * @param l
	 *            任务监听者
	 */
	public FeedbackRequest(final TaskListener2 l) {
		super(l);
	}

	@Override
	public void run() {
		try {
			final String n = name;
			final String e = email;
			final String m = mobileNumber;
			final String c = content;

			StringBuffer sb = new StringBuffer();
			// A null field is escaped to null, which string concatenation then writes as the text
			// "null" inside the element.
			sb.append("<name>" + escapeXml(n) + "</name>");
			sb.append("<email>" + escapeXml(e) + "</email>");
			sb.append("<mobnum>" + escapeXml(m) + "</mobnum>");
			sb.append("<content>" + escapeXml(c) + "</content>");

			String xml = ApiRequest.buildPortalMessage(
					"feedbackreq", sb.toString());
			
			Logg.i("info", "Feedback request:" + xml);
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult result = HttpConnection.send(post, xml);
			if (result != null) {
				Logg.d("info", new String(result.getData()));
				BaseXmlHandler handler = new BaseXmlHandler();
				XmlParser.parse(handler, result.getData());
				if (handler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
				} else {
					// A non-zero code keeps only the description; running and retryCount are left
					// as they were.
					label = handler.result.rspDesc;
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
	 * Replaces the five XML special characters with entity references so user text cannot break
	 * the message markup; for example "a<b & c" becomes "a&lt;b &amp; c". Null input returns null.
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
