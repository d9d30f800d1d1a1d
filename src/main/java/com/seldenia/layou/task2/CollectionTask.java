/*
 * Loads or syncs the logged-in user's collection list and passes the parsed nodes to the listener.
 * requestMode 0 posts getcollectionreq with the user id. Any other value sends the payload id list
 * through ApiRequest.syncCollection. Both replies are parsed by NodeListHandler. On rspCode 0 the
 * task copies the nodes into result and sourceType into priority.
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
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * Task["getcollectionreq"] 查询收藏; requestMode != 0 时同步收藏列表; 
 */
public final class CollectionTask extends Task2{

	/**
	 * Copied into priority only after a successful reply, so priority stays unchanged on failure.
	 */
	public int sourceType;
	public int requestMode = 0;

	/**
	 * index becomes queueIndex at construction, before any run.
	 */
	public CollectionTask(TaskListener2 listener, int index) {
		super(listener);
		queueIndex = index;
	}

	@Override
	public final void run() {
		try {
			HttpResult response = null;
			if(requestMode == 0){
				final String userId = BootApp.getLoginUserId();
		        String body = new StringBuffer("")
		        		.append("<userid>").append(userId).append("</userid>")
		        		.toString();
				String message = ApiRequest.buildPortalMessage("getcollectionreq", body);
				Logg.i("info", "getCollection request:" + message);
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				response = HttpConnection.send(post, message);
			}else{
				// In sync mode payload must be an ArrayList. A payload of another type throws
				// ClassCastException, which the generic catch turns into running false and
				// retryCount -1.
				ArrayList idList = (ArrayList)payload;
				response = ApiRequest.syncCollection(BootApp.getLoginUserId(), idList);
			}
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				NodeListHandler resp = new NodeListHandler();
				XmlParser.parse(resp, response.getData());
				// Other codes and a null response leave running and retryCount as they were and
				// set no result.
				if(resp.result.rspCode == 0){
					running = true;
					retryCount = 0;
					this.result = resp.nodes;
					priority = sourceType;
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
