/*
 * Talks to the portal about gift bags in one of two modes chosen by type. With type 0 it sends the
 * user id and the app id from payload as "getgiftbagreq" and stores handler.gifts as the result;
 * any other value sends the user id and a gift bag id from payload as "getgiftbagactcodereq" and
 * stores handler.code instead. GiftBagHandler is constructed with the same type, and the listener
 * is notified at the end on every path.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.GiftBagHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * 通过USERID获取礼包信息.
 * 
 */
public final class GiftBagRequest extends Task2 {

	/**
	 * 0 selects the gift list query; every other value selects the activation code request. Set it
	 * before the task runs.
	 */
	public int type = 0;
	
	/**
	 * 构造函数.
	 * @param l
	 *            任务监听者
	 */
	public GiftBagRequest(final TaskListener2 l) {
		super(l);
	}

	@Override
	public void run() {
		try {
			HttpResult result = null;
			if (type == 0) {
				final String userid = BootApp.getLoginUserId();
				// payload is read as the app id here and as the gift bag id in the other branch;
				// it must be non-null, or the generic catch reports retryCount -1.
				final String appid = payload.toString();
				
				StringBuffer sb = new StringBuffer();
				sb.append("<userid>" + userid + "</userid>");
				sb.append("<appid>" + appid + "</appid>");

				String xml = ApiRequest.buildPortalMessage(
						"getgiftbagreq", sb.toString());
				
				Logg.i("info", "getGiftBag request:" + xml);
				
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				result = HttpConnection.send(post, xml);
			} else {
				final String userid = BootApp.getLoginUserId();
				final String giftbagid = payload.toString();
				
				StringBuffer sb = new StringBuffer();
				sb.append("<userid>" + userid + "</userid>");
				sb.append("<giftbagid>" + giftbagid + "</giftbagid>");

				String xml = ApiRequest.buildPortalMessage(
						"getgiftbagactcodereq", sb.toString());
				
				Logg.i("info", "getGiftBagActCode request:" + xml);
				
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				result = HttpConnection.send(post, xml);
			}
			// A null response leaves running, retryCount and result unchanged, and a non-zero code
			// stores nothing at all.
			if (result != null) {
				Logg.d("info", "GiftBag:" + new String(result.getData()));
				GiftBagHandler handler = new GiftBagHandler(type);
				XmlParser.parse(handler, result.getData());
				if (handler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
					if (type == 0) {
						this.result = handler.gifts;
					} else {
						this.result = handler.code;
					}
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
