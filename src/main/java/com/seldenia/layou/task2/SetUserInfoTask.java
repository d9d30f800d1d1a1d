/*
 * Updates or reads user profile data, with the operation chosen by the constructor's mode. Modes 3
 * and 4 fetch user info through ApiRequest.getUserInfo, for the logged-in user or for extraParam.
 * Mode 2 sends every field of a UserInfo payload. Any other mode sends one payload value, as the
 * account for 0 or the password for 1. Every reply is parsed by SetUserInfoResponse; only the read
 * modes copy the returned user info into result, and a non-zero rspCode puts rspDesc into label.
 */
package com.seldenia.layou.task2;

import android.text.TextUtils;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.network.HttpConnection;
import com.seldenia.layou.network.HttpResult;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.xml.SetUserInfoResponse;
import com.seldenia.layou.xml.XmlParser;
import com.seldenia.logger.Logg;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

/**
 * Task["setuserinforeq"] 对用户信息进行修改操作; 0 更改用户名 、1 更改用户密码、2 全量修改; 3、4 查询用户信息并返回结果
 */
public final class SetUserInfoTask extends Task2{

	/**
	 * The only constructor overwrites this, so run never sees the default of 2.
	 */
	private int mode = 2;
	/**
	 * The user id looked up in mode 4; every other mode ignores it.
	 */
	public String extraParam;

	public SetUserInfoTask(TaskListener2 listener, int mode) {
		super(listener);
		this.mode = mode;
	}

	@Override
	public final void run() {
		try {
			HttpResult response = null;
			if(mode == 3){
				response = ApiRequest.getUserInfo(BootApp.getLoginUserId());
			}else if(mode == 4){
				response = ApiRequest.getUserInfo(extraParam);
			}else if (mode == 2) {
				// payload must be a UserInfo here. Each field passes through xmlText, so a null
				// field is sent as the text null instead of failing.
				UserInfo userInfo = (UserInfo) payload;
				final String userId = BootApp.getLoginUserId();
				StringBuffer sb = new StringBuffer("");
				sb.append("<userid>").append(userId).append("</userid>");
				sb.append("<userinfo>");
				sb.append("<nickname>").append(xmlText(userInfo.nickname)).append("</nickname>");
				sb.append("<sex>").append(xmlText(userInfo.sex)).append("</sex>");
				sb.append("<birthday>").append(xmlText(userInfo.birthday)).append("</birthday>");
				sb.append("<mobnum>").append(xmlText(userInfo.mobNum)).append("</mobnum>");
				sb.append("<address>").append(xmlText(userInfo.address)).append("</address>");
				sb.append("<mobnumcommon>").append(xmlText(userInfo.mobNumCommon)).append("</mobnumcommon>");
				sb.append("</userinfo>");
		        String body = sb.toString();
		        String message = ApiRequest.buildPortalMessage("setuserinforeq", body);
				Logg.i("info", "SetUserInfo request:" + message);
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				response = HttpConnection.send(post, message);
			} else {
				String value = payload.toString();
				final String userId = BootApp.getLoginUserId();
				StringBuffer params = new StringBuffer("");
				params.append("<userid>").append(userId).append("</userid>");
				params.append("<userinfo>");
				// A mode other than 0 or 1 still sends the request, with an empty userinfo
				// element.
				if(mode == 0){
					params.append("<accounts>").append(xmlText(value)).append("</accounts>");
				} else if(mode == 1){
					params.append("<password>").append(xmlText(value)).append("</password>");
				}
				params.append("</userinfo>");
		        String body = params.toString();
		        String message = ApiRequest.buildPortalMessage("setuserinforeq", body);
				// 修改密码时不把密码写入日志
				Logg.i("info", "SetUserInfo request:" + (mode == 1 ? "<password omitted>" : message));
				HttpPost post = ApiRequest.createPost("http://interface.portal.example/oaclient/phone");
				response = HttpConnection.send(post, message);
			}
			if (response != null) {
				Logg.d("info", new String(response.getData()));
				SetUserInfoResponse resp = new SetUserInfoResponse();
				XmlParser.parse(resp, response.getData());
				if(resp.result.rspCode == 0){
					running = true;
					retryCount = 0;
					// Update modes count as success without setting result, so result keeps its
					// earlier value.
					if(mode == 3 || mode == 4){
						this.result = resp.userInfo;
					}
				}else{
					label = resp.result.rspDesc;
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

	/**
	 * Turns any value into text with String.valueOf, a null value becoming the literal text null,
	 * and escapes it for XML. It is used for every caller-supplied field.
	 */
	private static String xmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
}
