/*
 * Sends one payment request and stores the parsed order result in the inherited Task fields.
 * serviceName picks the request; only lazuanPayRequestAction is parsed, with OrderHandler, whose
 * result becomes resData on response code 0. Any other serviceName is still sent and its body
 * logged, but no result field is set. The listener is notified once per run from finally, on
 * success, failure or exception.
 */
package com.seldenia.sdk.task;

import android.content.Context;

import com.seldenia.sdk.base.SdkConstants;
import com.seldenia.sdk.controller.Task;
import com.seldenia.sdk.controller.TaskListener;
import com.seldenia.sdk.log.Logger;
import com.seldenia.sdk.net.HttpResponseData;
import com.seldenia.sdk.net.SdkRequestBuilder;
import com.seldenia.sdk.xml.OrderHandler;
import com.seldenia.sdk.xml.XmlParser;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class BaseStatTask extends Task {

	public Map params;
	public String serviceName = SdkConstants.lazuanPayRequestAction;
	public String logTag = SdkConstants.lazuanPayResponseAction;

	public BaseStatTask(Context context, TaskListener listener) {
		super(context, listener);
	}

	@Override
	public void run() {
		try {
			// params may be null if the caller never set it; it is passed to sdkPay as is.
			HttpResponseData d = SdkRequestBuilder.sdkPay(context, serviceName,
					params);
			if (d != null && d.getBody() != null) {
				Logger.info(logTag, new String(d.getBody()));
				if (SdkConstants.lazuanPayRequestAction.equals(serviceName)) {
					OrderHandler orderhandler = new OrderHandler();
					XmlParser.parse(orderhandler, d.getBody());
					// Only a response code of 0 counts as success; then rspCode is also set to 0.
					if (orderhandler.response.rspCode == 0) {
						isSuccess = true;
						rspCode = 0;
						resData = orderhandler.result;
						Logger.info(logTag, "basestatresp success!");
					} else {
						rspDesc = orderhandler.response.rspDesc;
						Logger.info(logTag, "basestatresp failure!");
					}
				}
			} else {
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
		} finally {
			listener.onTaskResult(this);
		}
	}
}
