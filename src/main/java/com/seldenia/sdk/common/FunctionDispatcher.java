/*
 * Picks and runs a handler for a function code: 1 runs AccountSwitchHandler, 2 runs
 * PayRouteHandler, and any other code is only logged. A handler runs only when the code, the
 * activity or its orientation differs from the last dispatch, or when the last activity is gone or
 * finishing; an exact repeat does nothing. The remembered state is static and read and written
 * under the class lock.
 */
package com.seldenia.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.seldenia.sdk.interfaces.ActivityControlInterface;
import com.seldenia.sdk.interfaces.FunctionHandler;
import com.seldenia.sdk.route.AccountSwitchHandler;
import com.seldenia.sdk.route.PayRouteHandler;

import java.lang.ref.WeakReference;

public class FunctionDispatcher {
	private static String tag = FunctionDispatcher.class.getSimpleName();
	/**
	 * Weak, so the remembered activity can still be collected; a cleared reference counts as a
	 * change.
	 */
	private static WeakReference activityRef = new WeakReference(null);
	private static int lastFunctionCode = 0;
	private static int lastOrientation = Configuration.ORIENTATION_LANDSCAPE;

	public static void dispatch(ActivityControlInterface aci,
			Integer requestCode, Integer functionCode, Intent data) {
		Log.i(tag, "execute() called, functionCode is " + functionCode);
		// aci must be an Activity, and functionCode must be non-null because it is unboxed below.
		Activity activity = (Activity) aci;
		synchronized (FunctionDispatcher.class) {
			Activity lastActivity = (Activity) activityRef.get();

			// 决定执行哪个功能时要将横竖屏的因素考虑进去
			int curOrientation = activity.getResources()
					.getConfiguration().orientation;

			FunctionHandler handler = null;
			if (lastFunctionCode != functionCode.intValue()
					|| lastActivity != activity
					|| lastActivity == null
					|| lastActivity.isFinishing()
					|| lastOrientation != curOrientation) {
				// Recorded before the switch, so an unrecognized code is remembered as well.
				lastFunctionCode = functionCode.intValue();
				activityRef = new WeakReference(activity);
				lastOrientation = curOrientation;
				switch (functionCode.intValue()) {
				case 1: {
					handler = new AccountSwitchHandler();
					break;
				}
				case 2: {
					handler = new PayRouteHandler();
					break;
				}
				default:
					Log.i(tag, "Unrecognized function code: " + functionCode);
					break;
				}
			}

			if (handler != null) {
				// The handler runs while the class lock is held, so two dispatches never overlap.
				handler.run(aci, requestCode, data);
			}
		}
	}
}
