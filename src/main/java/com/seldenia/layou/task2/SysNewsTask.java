/*
 * Fetches system news for the logged-in user and hands the parsed items to the listener. run needs
 * no input besides the login user id. It posts getsysnewsreq, parses the reply with
 * SysNewsResponse and, on rspCode 0, stores newsItems in result with running true and retryCount
 * 0. A non-zero code or a null reply changes nothing, and exceptions set running false and
 * retryCount -1.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.SysNewsResponse;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * Task["getsysnewsreq"] 获取系统消息; 
 */
public final class SysNewsTask extends Task2 {
	
	public SysNewsTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public final void run() {
		try {
			final String userId = BootApp.getLoginUserId();
	        // The user id is the only element and is concatenated without escaping.
	        String body = new StringBuffer("")
	        		.append("<userid>" + userId + "</userid>")
	        		.toString();
			String message = ApiRequest.buildPortalMessage("getsysnewsreq", body);
			Logg.i("info", "getSysNews request:" + message);
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult response = HttpConnection.send(post, message);
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				SysNewsResponse resp = new SysNewsResponse();
				XmlParser.parse(resp, response.getData());
				if(resp.result.rspCode == 0){
					running = true;
					retryCount = 0;
					this.result = resp.newsItems;
				}
			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException must come before IOException because it is a subclass; the
			// three handlers are otherwise identical.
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
			// Runs after every outcome, so the listener always gets one callback.
			listener.onTaskFinished(this);
		}
	}

}
