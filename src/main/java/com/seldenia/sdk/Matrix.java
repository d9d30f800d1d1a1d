package com.seldenia.sdk;

import android.app.Activity;
import android.content.Intent;

import com.seldenia.sdk.common.CallbackRegistry;
import com.seldenia.sdk.interfaces.IDispatcherCallback;

/**
 * Entry point of the SDK: registers the caller's callback and opens ContainerActivity, which runs
 * the intent's function_code (1 = log in then pay, 2 = pay).
 */
public class Matrix {

	public static void invokeActivity(Activity activity, Intent intent,
			IDispatcherCallback callback) {
		// The handlers finish silently when this id is not registered.
		intent.putExtra("callback_id", CallbackRegistry.register(callback));
		intent.setClass(activity, ContainerActivity.class);
		activity.startActivity(intent);
	}
}
