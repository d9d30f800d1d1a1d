/*
 * Passes each message to handleMessage of the controller object, which the cast requires to be an
 * ActivityControlDelegate.
 */
package com.seldenia.sdk.common;

import android.os.Message;

import com.seldenia.sdk.base.WeakHandler;

public class ActivityMessageHandler extends WeakHandler {

	public ActivityMessageHandler(Object ref) {
		super(ref);
	}

	@Override
	protected void dispatchMessage(Object controller, Message msg) {
		ActivityControlDelegate delegate = (ActivityControlDelegate) controller;
		delegate.handleMessage(delegate, msg);
	}

}
