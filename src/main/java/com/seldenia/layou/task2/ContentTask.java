/*
 * Fetches detail data for one content node, whose id is the payload's text, and hands the parsed
 * detail to the listener. run posts getcontentreq and parses the reply with ContentResponse. On
 * rspCode 0 it sets result, running true and retryCount 0. Other codes and null replies leave the
 * task's fields unchanged, and exceptions set running false and retryCount -1.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.ContentResponse;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * Task["getcontentreq"]  查询内容节点详细数据; 
 */
public final class ContentTask extends Task2{

	public ContentTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public final void run() {
		try {
			// Only the payload's toString is used, so any type works. A null payload throws into
			// the generic catch.
			String nodeId = payload.toString();
			String body = new StringBuffer("")
			.append("<nodeid>").append(TextUtils.htmlEncode(nodeId)).append("</nodeid>")
			.toString();
			String message = ApiRequest.buildPortalMessage("getcontentreq", body);
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult response = HttpConnection.send(post, message);
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				ContentResponse resp = new ContentResponse();
				XmlParser.parse(resp, response.getData());
				if(resp.result.rspCode == 0){
					running = true;
					retryCount = 0;
					this.result = resp.detail;
				}
				// The raw reply bytes are dropped after parsing, on both the success and failure
				// paths; only the parsed detail is kept.
				response.data= null;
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
			// Called even when sending or parsing throws, so the listener gets one callback per
			// run.
			listener.onTaskFinished(this);
		}
	}

}
