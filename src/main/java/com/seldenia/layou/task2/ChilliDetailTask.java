/*
 * Queries the logged-in user's chilli detail between a start and an end date, and hands the parsed
 * quota to the listener. The caller fills startDate and endDate; run() posts a getchillidetailreq
 * message and parses the reply with ChillDetailHandler. Only rspCode 0 sets result, running and
 * retryCount. Other codes or a null response change nothing, and exceptions set running false and
 * retryCount -1. onTaskFinished follows every outcome.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.ChillDetailHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * Task["getchillidetailreq"] 按起止日期查询 chilli 明细; 
 */
public final class ChilliDetailTask extends Task2 {

	/**
	 * Both dates go through String.valueOf, so an unset date is sent as the text null. Nothing
	 * here checks their format.
	 */
	public String startDate;
	public String endDate;
	
	public ChilliDetailTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public final void run() {
		try {
			final String userId = BootApp.getLoginUserId();
	        // Each element is built by concatenation inside append; both dates are escaped, but
	        // the user id is not.
	        String body = new StringBuffer("")
	        		.append("<userid>" + userId + "</userid>")
	        		.append("<startdate>" + TextUtils.htmlEncode(String.valueOf(startDate)) + "</startdate>")
	        		.append("<enddate>" + TextUtils.htmlEncode(String.valueOf(endDate)) + "</enddate>")
	        		.toString();
			String message = ApiRequest.buildPortalMessage("getchillidetailreq", body);
			Logg.i("info", "getChilliDetail request:" + message);
			HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
			HttpResult response = HttpConnection.send(post, message);
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				ChillDetailHandler resp = new ChillDetailHandler();
				XmlParser.parse(resp, response.getData());
				// A non-zero code leaves label unset, so label carries no error text for this
				// request.
				if(resp.result.rspCode == 0){
					running = true;
					retryCount = 0;
					// result receives the handler's quota object rather than a list.
					this.result = resp.quota;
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
