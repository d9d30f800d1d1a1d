/*
 * Registers an account by posting an escaped account and password to the portal and reporting the
 * server's answer. The account and password fields must be set before run. The reply is parsed
 * with BaseXmlHandler. Its response code goes into retryCount, and its description goes into both
 * result and label. A caught exception sets running false and retryCount -1, and the listener is
 * notified from the finally block.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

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

/**
 * 注册
 */
public final class RegisterTask extends Task2 {
	/**
	 * Sent in the accounts element; if it is null, String.valueOf sends the text "null".
	 */
	public String account;
	/**
	 * Escaped like the account.
	 */
	public String password;

	public RegisterTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public void run() {
		try {
			StringBuffer sb = new StringBuffer("");
			sb.append("<accounts>").append(TextUtils.htmlEncode(String.valueOf(account))).append("</accounts>");
			sb.append("<password>").append(TextUtils.htmlEncode(String.valueOf(password))).append("</password>");
			
			String xml = ApiRequest.buildPortalMessage("userregisterreq", sb.toString());
			
			// 请求中含有密码，不写入日志
			Logg.i("info", "Register request");
			HttpResult httpResult = HttpConnection.send(ApiRequest.createPost("http://interface.portal.example/oaclient/phone"), xml);
			
			if (httpResult != null) {
				// Only the reply is logged, since the request holds the password.
				Logg.d("info", new String(httpResult.getData()));
				BaseXmlHandler loginXmlHandler = new BaseXmlHandler();
				XmlParser.parse(loginXmlHandler, httpResult.getData());

				// retryCount holds the server code itself, so the listener can tell rejection
				// reasons apart; only code 0 sets running.
				retryCount = loginXmlHandler.result.rspCode;
				if (retryCount == 0) {
					running = true;
				}
				// The description is stored whether the code is zero or not, so a failure message
				// reaches the listener too.
				result = loginXmlHandler.result.rspDesc;
				label = loginXmlHandler.result.rspDesc;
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
}
