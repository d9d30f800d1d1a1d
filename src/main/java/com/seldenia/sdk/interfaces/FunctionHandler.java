package com.seldenia.sdk.interfaces;

import android.content.Intent;

/**
 * Runs one function code on the container activity.
 */
public interface FunctionHandler {

	void run(ActivityControlInterface activityControl, int code, Intent intent);
}
