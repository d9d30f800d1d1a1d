/*
 * Runs one payment-related SDK request and records its outcome in the inherited isSuccess,
 * rspCode, rspDesc and resData fields. Callers may replace requestAction, logTag and params before
 * run. requestAction chooses both the request and its parser: smsPayRequestAction is read with
 * CommandHandler into commandList, payResultRequestAction with OrderHandler into result. The
 * listener is told once per run, in finally, whatever the outcome.
 */
package com.seldenia.sdk.task;

import android.content.Context;

import com.seldenia.sdk.base.SdkConstants;
import com.seldenia.sdk.controller.Task;
import com.seldenia.sdk.controller.TaskListener;
import com.seldenia.sdk.log.Logger;
import com.seldenia.sdk.net.HttpResponseData;
import com.seldenia.sdk.net.SdkRequestBuilder;
import com.seldenia.sdk.xml.CommandHandler;
import com.seldenia.sdk.xml.OrderHandler;
import com.seldenia.sdk.xml.XmlParser;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class BaseQueryTask extends Task{

	public String requestAction = SdkConstants.smsPayRequestAction;
	public String logTag = SdkConstants.smsPayResponseAction;
	public Map params;

	public BaseQueryTask(Context context, TaskListener listener) {
		super(context, listener);
	}

	@Override
	public void run() {
		try {
			// requestAction and params go to SdkRequestBuilder.sdkPay; a null reply or null body
			// is treated as failure below.
			HttpResponseData d = SdkRequestBuilder.sdkPay(context, requestAction, params);
			if(d!= null && d.getBody() != null){
				Logger.info(logTag, new String(d.getBody()));
				// For any action other than the two handled here the body is only logged and no
				// result field is set.
				if(SdkConstants.smsPayRequestAction.equals(requestAction)){
					CommandHandler handler = new CommandHandler();
					XmlParser.parse(handler, d.getBody());
					if(handler.response.rspCode == 0){
						isSuccess = true;
						rspCode = 0;
						resData = handler.commandList;
						Logger.info(logTag, "basestatresp success!");
					}else{
						rspDesc = handler.response.rspDesc;
						Logger.info(logTag, "basestatresp failure!");
					}
				}else if(SdkConstants.payResultRequestAction.equals(requestAction)){
					OrderHandler orderhandler = new OrderHandler();
					XmlParser.parse(orderhandler, d.getBody());
					if(orderhandler.response.rspCode == 0){
						isSuccess = true;
						rspCode = 0;
						resData = orderhandler.result;
						Logger.info(logTag, "basestatresp success!");
					}else{
						rspDesc = orderhandler.response.rspDesc;
						Logger.info(logTag, "basestatresp failure!");
					}
				}
			}else{
				isSuccess = false;
				rspCode = -1;
				rspDesc = "";
			}
		} catch (ClientProtocolException e) {
			isSuccess = false;
			rspCode = -1;
			e.printStackTrace();
		} catch (IOException e) {
			isSuccess = false;
			rspCode = -1;
			e.printStackTrace();
		} catch (Exception e) {
			isSuccess = false;
			rspCode = -1;
			e.printStackTrace();
		} finally{
			// Runs even after a parse exception, so the listener always gets this task back to
			// read its fields.
			listener.onTaskResult(this);
		}
	}
}
