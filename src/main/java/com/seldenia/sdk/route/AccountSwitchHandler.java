/*
 * Entry handler for login or account switching: it checks that the intent's callback_id is
 * registered, remembers the activity and intent, and hands the activity over to a new LoginControl
 * by reflectively calling its setActivityControl method. LoginControl then reads activity and
 * intent from this object and writes login results back into the intent.
 */
package com.seldenia.sdk.route;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.seldenia.sdk.common.CallbackRegistry;
import com.seldenia.sdk.interfaces.ActivityControlInterface;
import com.seldenia.sdk.interfaces.FunctionHandler;
import com.seldenia.sdk.login.LoginControl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>Description: 当点击处理事件时 ，调用登录接口 </p>
 */
public class AccountSwitchHandler implements FunctionHandler{
	
	private static String TAG = AccountSwitchHandler.class.getSimpleName();
	
	public Intent intent;
	public Activity activity;
	
	/**
	 * <p>Description: 启动登录接口 </p>
	 */
	@Override
	public void run(ActivityControlInterface activityControl, int code, Intent intent) {
		
		Log.i(TAG, "run() called");
		Log.i(TAG, "登录或切换账号接口开始>>>FUNCTION_CODE="+intent.getIntExtra("function_code", -1));
		// 检测callback_id是否存在
		long callbackId = intent.getLongExtra(
				"callback_id", 0);
		// A missing callback_id reads as 0; an unregistered id closes the activity without
		// starting login.
		if (!CallbackRegistry.containsCallback(callbackId)) {
			((Activity) activityControl).finish();
			return;
		}
		
		// Set before LoginControl is built, because its constructor already reads activity.
		activity = ((Activity) activityControl);
		this.intent = intent;
		Method method;
		try {
			// getDeclaredMethod finds only methods declared by the activity's own runtime class,
			// not inherited ones; any failure below is only printed and run returns normally.
			method = activity.getClass().getDeclaredMethod("setActivityControl",
					new Class[] { ActivityControlInterface.class });
			method.invoke(activity, new Object[] { new LoginControl(
					(ActivityControlInterface) activity, this) });
			Log.i(TAG, "转移控制权");
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
}
