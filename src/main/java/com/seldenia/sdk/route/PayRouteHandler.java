/*
 * Entry handler for payment: after the same callback_id registration check as the login route, it
 * requires a logged-in user id in the intent and then reflectively installs an SmsPayControl as
 * the activity's control. Without that id the user sees a toast and the activity closes.
 */
package com.seldenia.sdk.route;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.seldenia.sdk.common.CallbackRegistry;
import com.seldenia.sdk.common.ToastUtil;
import com.seldenia.sdk.interfaces.ActivityControlInterface;
import com.seldenia.sdk.interfaces.FunctionHandler;
import com.seldenia.sdk.login.SmsPayControl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>Description: 当点击支付处理事件时 ，调用支付接口 </p>
 */
public class PayRouteHandler implements FunctionHandler{
	
	private static String TAG = PayRouteHandler.class.getSimpleName();
	
	public Activity activity;
	public Intent intent;
	
	/**
	 * <p>Description: 启动支付接口</p>
	 */
	@Override
	public void run(ActivityControlInterface activityControl, int code,
			Intent intent) {
		// 检测callback_id是否存在
		long callbackId = intent.getLongExtra(
				"callback_id", 0);
		// callback_id defaults to 0 when absent; an unregistered id closes the activity without
		// any message.
		if (!CallbackRegistry.containsCallback(callbackId)) {
			((Activity) activityControl).finish();
			return;
		}
		
		activity = ((Activity) activityControl);
		
		this.intent = intent;
		
		// layou_user_id is the extra LoginControl puts into the intent after a successful login;
		// null and empty both take the error branch.
		String pay_user_id = intent.getStringExtra("layou_user_id");
		if(TextUtils.isEmpty(pay_user_id)){
			ToastUtil.showToast(activity, "当前登录账号为空，无法调用支付",1,Gravity.BOTTOM);
			activity.finish();
		}else{
			Method method;
			try {
				// Same reflective hand-over as the login route; failures are only printed and the
				// activity is not finished.
				method = activity.getClass().getDeclaredMethod("setActivityControl",
						new Class[] { ActivityControlInterface.class });
				method.invoke(activity, new Object[] { new SmsPayControl(this ,
						(ActivityControlInterface) activityControl) });
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	
}
