/*
 * Asks the portal for search keywords matching a name taken from payload, and on success keeps the
 * parsed names as the task result. run follows the same path as the other portal tasks: it builds
 * an escaped request, posts it, parses the reply with SearchKeywordsResponse and checks the
 * response code. Success sets running true and retryCount 0, and a caught exception sets running
 * false and retryCount -1. The listener is notified from the finally block.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.SearchKeywordsResponse;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * 获取搜索关键字
 */
public final class GetSearchKeywordsTask extends Task2 {

	public GetSearchKeywordsTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public void run() {
		try {
			// Unlike the recommend task, a null payload throws here; the generic catch then marks
			// the run failed with retryCount -1.
			String name = payload.toString();	
			StringBuffer sb = new StringBuffer("");
			sb.append("<name>" + TextUtils.htmlEncode(name) + "</name>"); 
			
			String xml = ApiRequest.buildPortalMessage("getsearchkeywordsreq", sb.toString());
			
			Logg.i("info", "getSearchKeywords request:" + xml);
			HttpResult httpResult = HttpConnection.send(ApiRequest.createPost("http://interface.portal.example/oaclient/phone"), xml);
			
			if (httpResult != null) {
				Logg.d("info","" + new String(httpResult.getData()));
				SearchKeywordsResponse dataHandler = new SearchKeywordsResponse();
				XmlParser.parse(dataHandler, httpResult.getData()); 
 
				// A reply with a non-zero code changes none of running, retryCount or result.
				if (dataHandler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
					result = dataHandler.names;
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
