/*
 * Sends a bind-mobile request for the logged-in user and reports the outcome to the listener. The
 * caller sets mobileNum and dynamicPw before run(). run() builds an XML fragment, wraps it with
 * ApiRequest.buildPortalMessage, posts it through HttpConnection.send and parses the reply with
 * BaseXmlHandler. rspCode 0 sets running true and retryCount 0. Any other code copies rspDesc into
 * label, and an exception sets running false and retryCount -1.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.BootApp;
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
 * Task["bindmobilereq"]  绑定手机号; 
 */
public final class BindMobileTask extends Task2{

	public String dynamicPw;
	/**
	 * Wrapped in String.valueOf before escaping, so a null number is sent as the literal text null
	 * rather than failing.
	 */
	public String mobileNum;
	 
	public BindMobileTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public final void run() {
		try {
			final String userId = BootApp.getLoginUserId();
	        // The fragment has no root element; buildPortalMessage receives it with the request
	        // name. The number and password are escaped with htmlEncode so characters like < or &
	        // cannot break the XML, while the user id is inserted as is.
	        String body = new StringBuffer("")
	        		.append("<mobnum>").append(TextUtils.htmlEncode(String.valueOf(mobileNum))).append("</mobnum>")
	        		.append("<userid>").append(userId).append("</userid>")
	        		.append("<dynamicpw>").append(TextUtils.htmlEncode(dynamicPw)).append("</dynamicpw>")
	        		.toString();
			String message = ApiRequest.buildPortalMessage("bindmobilereq", body);
			Logg.i("info", "bindMobile request:" + message);
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult response = HttpConnection.send(post, message);
			// A null response leaves running, retryCount and label untouched, so the listener sees
			// whatever values they held before run.
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				BaseXmlHandler handler = new BaseXmlHandler();
				XmlParser.parse(handler, response.getData());
				// rspCode 0 is the only success value; for any other code the server's rspDesc
				// text is kept in label for the listener to read.
				if(handler.result.rspCode == 0){
					running = true;
					retryCount = 0;
				}else{
					label = handler.result.rspDesc;
				}
			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException must be caught before IOException because it is a subclass.
			// All three handlers set the same failure state.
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
			// Runs on success, server error, null response and exception alike, so the listener is
			// notified once per run, after the outcome fields are set.
			listener.onTaskFinished(this);
		}
	}

}
