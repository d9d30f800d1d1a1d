/*
 * Fetches push messages for the logged-in user from the portal. run() sends the user id as
 * "getpushnewsreq", parses the reply with NodeListHandler, and on response code 0 stores the
 * parsed nodes as the task result. The listener is notified from the finally block after success,
 * a server error or an exception.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.NodeListHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * 获取推送信息.
 * 
 */
public final class PushNewsRequest extends Task2 {
	
	/**
	 * 构造函数.
	 * @param l 监听者.
	 */
	public PushNewsRequest(final TaskListener2 l) {
		super(l);
	}

	@Override
	public void run() {
		try {
			final String userid = BootApp.getLoginUserId();
	
			StringBuffer sb = new StringBuffer();
			sb.append("<userid>" + userid + "</userid>");
	
			String xml = ApiRequest.buildPortalMessage(
					"getpushnewsreq", sb.toString());
			
			Logg.i("info", "getPushNews request:" + xml);
			
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult result = HttpConnection.send(post, xml);
			// A null response or a non-zero code leaves running, retryCount and result unchanged,
			// and no description is kept in label.
			if (result != null) {
				Logg.d("info", new String(result.getData()));
				// 解析返回内容
				NodeListHandler handler = new NodeListHandler();
				XmlParser.parse(handler, result.getData());

				if (handler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
					this.result = handler.nodes;
				}
			}
	
		} catch (ClientProtocolException e) {
			// Any exception marks the task as not running with retryCount -1.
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
