/*
 * Performs a login request and stores the returned configuration in the inherited Task fields.
 * When action is set the request is userLogin with action and argument, otherwise quickLogin with
 * only the context. The reply is parsed with ConfigHandler; code 0 puts handler.config in resData.
 * The listener is notified from finally on every run.
 */
package com.seldenia.sdk.task;

import android.content.Context;

import com.seldenia.sdk.controller.Task;
import com.seldenia.sdk.controller.TaskListener;
import com.seldenia.sdk.log.Logger;
import com.seldenia.sdk.net.HttpResponseData;
import com.seldenia.sdk.net.SdkRequestBuilder;
import com.seldenia.sdk.xml.ConfigHandler;
import com.seldenia.sdk.xml.XmlParser;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class LaZuanQueryTask extends Task{
	
	public String action;
	public String argument;

	public LaZuanQueryTask(Context context, TaskListener listener) {
		super(context, listener);
	}
	
	@Override
	public void run(){
		try {
			HttpResponseData d;
			// A null action selects quickLogin, so argument is ignored in that case.
			if(action != null){
				d = SdkRequestBuilder.userLogin(context, action, argument);
			}else{
				d = SdkRequestBuilder.quickLogin(context);
			}
			if(d!= null && d.getBody() != null){
				Logger.debug("info", new String(d.getBody()));
				ConfigHandler handler = new ConfigHandler();
				XmlParser.parse(handler, d.getBody());
				if(handler.response.rspCode == 0){
					isSuccess = true;
					rspCode = 0;
					resData = handler.config;
				}else{
					isSuccess = false;
					rspDesc = handler.response.rspDesc;
					Logger.info("info", "basestatresp failure!");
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
			listener.onTaskResult(this);
		}
	}
}
