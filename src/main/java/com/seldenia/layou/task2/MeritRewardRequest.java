/*
 * Handles merit rewards with the portal in three modes fixed at construction: type 0 queries the
 * user's rewards, 1 claims the reward whose achieve id is in payload, and any other value syncs an
 * event from payload together with appId. Each mode builds its own message, and all three replies
 * are parsed by AchieveHandler. On response code 0 the summary becomes the task result and the
 * sync result is stored in priority, and the listener is notified at the end on every path.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.AchieveHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * 功勋奖励，包含查询、获取、同步.
 * 
 */
public final class MeritRewardRequest extends Task2 {
	
	/**
	 * Used only by the sync mode; it stays an empty string if the caller does not set it.
	 */
	public String appId = "";
	
	/**
	 * 0 query, 1 claim, anything else sync; set only through the constructor.
	 */
	private int type = 0;
	
	/**
	 * 构造函数.
	 * @param l
	 *            任务监听者
	 * @param t
	 *            任务类型
	 */
	public MeritRewardRequest(final TaskListener2 l, int t) {
		super(l);
		this.type  = t;
	}

	@Override
	public void run() {
		try {
			HttpResult result = null;
			if (type == 0) {		//查询
				final String userid = BootApp.getLoginUserId();
	
				StringBuffer sb = new StringBuffer();
				sb.append("<userid>" + userid + "</userid>");
	
				String xml = ApiRequest.buildPortalMessage(
						"getmeritrewardreq", sb.toString());
				
				Logg.i("info", "getMeritReward request:" + xml);
				
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				result = HttpConnection.send(post, xml);
			} else if (type == 1) {	//获取
				final String userid = BootApp.getLoginUserId();
				// Modes 1 and 2 need a non-null payload; otherwise the generic catch reports
				// retryCount -1.
				final String achieveid = payload.toString();
				StringBuffer sb = new StringBuffer();
				sb.append("<userid>" + userid + "</userid>");
				sb.append("<achieveid>" + achieveid + "</achieveid>");
	
				String xml = ApiRequest.buildPortalMessage(
						"commitmeritrewardreq", sb.toString());
				
				Logg.i("info", "commitMeritReward request:" + xml);
				
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				result = HttpConnection.send(post, xml);
			} else {	//同步
				// The sync message carries no user id, only the event and the app id.
				final String event = payload.toString();
				final String appid = appId;
				StringBuffer sb = new StringBuffer();
				sb.append("<event>" + event + "</event>");
				sb.append("<appid>" + appid + "</appid>");
	
				String xml = ApiRequest.buildPortalMessage(
						"synmeritrewardreq", sb.toString());
				
				Logg.i("info", "synMeritReward request:" + xml);
				
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				result = HttpConnection.send(post, xml);
			}
			if (result != null) {
				Logg.d("info", new String(result.getData()));
				AchieveHandler handler = new AchieveHandler();
				XmlParser.parse(handler, result.getData());
				if (handler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
					this.result = handler.summary;
					// priority is reused to carry handler.syncResult back to the listener for
					// every mode, not only sync.
					priority = handler.syncResult;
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
