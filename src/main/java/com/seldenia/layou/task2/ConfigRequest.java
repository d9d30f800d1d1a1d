/*
 * Requests a dynamic password from the portal for the value held in payload, optionally tied to
 * the logged-in user, and reports success or the server's error text through the inherited task
 * fields.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.DynamicPwHandler;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * 获取配置.
 * 
 */
public final class ConfigRequest extends Task2 {
	
	/**
	 * When true the logged-in user's id is sent with the request; when false an empty string is
	 * passed instead.
	 */
	public boolean useUserId = true;
	
	/**
	 * 构造函数.
	 * @param l
	 *            任务监听者
	 */
	public ConfigRequest(final TaskListener2 l) {
		super(l);
	}

	@Override
	public void run() {
		try {
			HttpResult result = null;
			if (useUserId) {
				// payload must be non-null here; a null payload throws and ends in the generic
				// catch with running false and retryCount -1.
				result = ApiRequest.getDynamicPassword(payload.toString(), BootApp.getLoginUserId());
			} else { //不带用户ID
				result = ApiRequest.getDynamicPassword(payload.toString(), "");
			}
			if (result != null) {
				Logg.d("info", new String(result.getData()));
				DynamicPwHandler handler = new DynamicPwHandler();
				XmlParser.parse(handler, result.getData());
				if (handler.result.rspCode == 0) {
					running = true;
					retryCount = 0;
				} else {
					// On a non-zero code only the description is kept in label; running and
					// retryCount keep their previous values.
					label = handler.result.rspDesc;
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
