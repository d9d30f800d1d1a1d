/*
 * Asks for other games by the developer named in the payload and gives the parsed node list to the
 * listener. run escapes the payload text into a developer element, posts a getdevmoregamereq
 * message and parses the reply with NodeListHandler. rspCode 0 sets result, running true and
 * retryCount 0. Exceptions set running false and retryCount -1, and onTaskFinished follows every
 * outcome.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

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
 * Task["getdevmoregamereq"] 获取开发者的其它游戏; 
 */
public final class DevMoreGameTask extends Task2 {
	
	public DevMoreGameTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public final void run() {
		try {
			// payload must be set before run; its toString is the developer name, and a null
			// payload throws into the generic catch.
			String developer = payload.toString();
			StringBuffer params = new StringBuffer("");
			// htmlEncode keeps characters such as & or < in the name from breaking the XML body.
			params.append("<developer>").append(TextUtils.htmlEncode(developer)).append("</developer>");
	        String body = params.toString();
	        String message = ApiRequest.buildPortalMessage("getdevmoregamereq", body);
			Logg.i("info", "getDevMoreGame request:" + message);
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult response = HttpConnection.send(post, message);
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				NodeListHandler resp = new NodeListHandler();
				XmlParser.parse(resp, response.getData());
				// A non-zero code or a null response leaves result and the state fields unchanged,
				// with no error text in label.
				if(resp.result.rspCode == 0){
					running = true;
					retryCount = 0;
					this.result = resp.nodes;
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
}
