/*
 * Logs the client in with the portal, either by account and password or, when no account is set,
 * by the device IMEI held in AppConfig.defaultImei. Both paths post a message and parse the reply
 * with NodeConfigHandler; on response code 0 the parsed config becomes the task result and two
 * recognised branch values are copied into AppConfig. A non-zero code leaves its description in
 * label, any exception sets retryCount -1, and the listener is notified in the finally block in
 * every case.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.BranchNode;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.NodeConfigHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;
import java.util.Vector;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * 客服端登陆.
 * 
 */
public final class LoginRequest extends Task2 {

	/**
	 * Leaving this null selects the quick login by IMEI, and password is then not used.
	 */
	public String account;
	
	public String password;
	
	/**
	 * 构造函数.
	 * @param l 监听者.
	 */
	public LoginRequest(final TaskListener2 l) {
		super(l);
	}

	@Override
	public void run() {
		try {
			HttpResult result = null;
			if (account != null) {
				final String an = account;
				final String pw = password;
				
				StringBuffer sb = new StringBuffer();
				// Both values are escaped before insertion; a null password comes back from
				// escapeXml as null and StringBuffer appends it as the text "null".
				sb.append("<accounts>").append(escapeXml(an)).append("</accounts>");
				sb.append("<password>").append(escapeXml(pw)).append("</password>");

				String xml = ApiRequest.buildPortalMessage(
						"userloginreq", sb.toString());
				// 不记录密码
				Logg.i("info", "Login request, accounts:" + an);
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				result = HttpConnection.send(post, xml);
				
			} else {
				final String im = AppConfig.defaultImei;
				
				StringBuffer sb = new StringBuffer();
				sb.append("<imei>").append(escapeXml(im)).append("</imei>");

				String xml = ApiRequest.buildPortalMessage(
						"quickuserloginreq", sb.toString());
				Logg.i("info", "quickLogin request:" + xml);
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				result = HttpConnection.send(post, xml);
			}
			if (result != null) {
				Logg.d("info", new String(result.getData()));
				NodeConfigHandler handler = new NodeConfigHandler();
				XmlParser.parse(handler, result.getData());
				if (handler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
					this.result = handler.config;
					
					Vector<BranchNode> vb = handler.config.branches;
					for(int i = 0; i < vb.size();i ++){
						BranchNode b = vb.get(i);
						// Only these two branch names are copied; a repeated name overwrites the
						// earlier value.
						if(b.branchName.equals("lucky_draw_url")){
							AppConfig.lotteryUrl = b.branchValue;
						}else if(b.branchName.equals("layou_download_url")){
							AppConfig.layouDownloadUrl = b.branchValue;
						}
					}
					
				} else {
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
	 * Replaces & < > " and ' with their XML entity references, so "it's" becomes "it&apos;s"; null
	 * input returns null.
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
