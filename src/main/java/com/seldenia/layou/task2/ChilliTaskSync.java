/*
 * Either fetches the logged-in user's chilli task list or syncs an event, chosen by the mode
 * passed to the constructor. Mode 0 sends getchillitaskreq with the user id; any other mode sends
 * syncchillitaskreq with the payload text and appId. Both paths share one parse step with
 * TaskListHandler, where success also depends on the returned task's sectionLevel. Exceptions and
 * a non-zero sectionLevel both end with running false and retryCount -1. onTaskFinished runs after
 * every outcome.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.TaskListHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * Task["getchillitaskreq"] 查询任务（mode == 0）; Task["syncchillitaskreq"] 同步任务事件（mode != 0）; 
 */
public final class ChilliTaskSync extends Task2 {

	/**
	 * Set only by the constructor and there is no setter, so one instance always sends the same
	 * request kind.
	 */
	private int mode = 0;
	/**
	 * Used only by the sync path; it defaults to empty, so an empty appid element is sent unless a
	 * value is set.
	 */
	public String appId = "";
	
	public ChilliTaskSync(TaskListener2 listener, int mode) {
		super(listener);
		this.mode = mode;
	}

	@Override
	public final void run() {
		try {
			HttpPost post = null;
			HttpResult response = null;
			// Only 0 selects the fetch; every other value, negatives included, selects sync.
			if(mode == 0){
				final String userId = BootApp.getLoginUserId();
		        String body = new StringBuffer("")
		        		.append("<userid>" + userId + "</userid>")
		        		.toString();
				String message = ApiRequest.buildPortalMessage("getchillitaskreq", body);
				Logg.i("info", "getChilliTask request:" + message);
				post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				response = HttpConnection.send(post, message);
			}else{
				// In sync mode payload must be set before run. Its toString is escaped and sent as
				// the event text, and a null payload throws into the generic catch.
				String event = payload.toString();
		        String body = new StringBuffer("")
		        		.append("<event>" + TextUtils.htmlEncode(event) + "</event>")
		        		.append("<appid>" + TextUtils.htmlEncode(String.valueOf(appId)) + "</appid>")
		        		.toString();
				String message = ApiRequest.buildPortalMessage("syncchillitaskreq", body);
				Logg.i("info", "syncChilliTask request:" + message);
				post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				response = HttpConnection.send(post, message);
			}
			// A null response or a non-zero rspCode leaves running, retryCount, label and result
			// as they were.
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				TaskListHandler handler = new TaskListHandler();
				XmlParser.parse(handler, response.getData());
				if(handler.result.rspCode == 0){
					// With rspCode 0, sectionLevel 0 means success: sectionUrl goes into label and
					// the task list into result. Any other level gets the same state an exception
					// leaves.
					if(handler.task.sectionLevel == 0){
						this.label = handler.task.sectionUrl;
						running = true;
						retryCount = 0;
						this.result = handler.tasks;
					}else{
						running = false;
						retryCount = -1;
					}
				}
			}
		}catch (ClientProtocolException e) {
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
