/*
 * Requests one page of strategy items for an app from the portal and stores the parsed node list
 * on success. The payload must be a Paging object: its cursor is sent as the app id, its page as
 * the start page and its limit as the item count. The reply goes through NodeListHandler. A zero
 * response code sets running true, retryCount 0 and result to the nodes. A caught exception sets
 * running false and retryCount -1, and the listener is always called from the finally block.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.model.Paging;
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

/**
 * 策略
 */
public final class GetStrategyTask extends Task2 {

	public GetStrategyTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public void run() {
		try {
			// A payload of another type or null throws, and the generic catch records it as a
			// failure.
			Paging paging = (Paging)payload;
			String uuid = paging.cursor;
			int startpage = paging.page;
			int itemnum = paging.limit;
			StringBuffer sb = new StringBuffer("");
			// String.valueOf turns a null cursor into the text "null" rather than failing. For
			// page 2 and limit 20 the next two lines add
			// <startpage>2</startpage><itemnum>20</itemnum>.
			sb.append("<appid>").append(TextUtils.htmlEncode(String.valueOf(uuid))).append("</appid>"); 
			sb.append("<startpage>").append(startpage).append("</startpage>"); 
			sb.append("<itemnum>").append(itemnum).append("</itemnum>"); 

			String xml = ApiRequest.buildPortalMessage("getstrategyreq",
					sb.toString());
			Logg.i("info", "getStrategy request:" + xml);
			HttpResult httpResult = HttpConnection.send(
					ApiRequest.createPost("http://interface.portal.example/oaclient/phone"), xml);

			if (httpResult != null) {
				Logg.d("info",
						"" + new String(httpResult.getData()));
				NodeListHandler dataHandler = new NodeListHandler();
				XmlParser.parse(dataHandler, httpResult.getData());

				// A non-zero code leaves the previous field values in place.
				if (dataHandler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
					result = dataHandler.nodes;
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
