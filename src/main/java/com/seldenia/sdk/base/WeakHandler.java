/*
 * Handler that keeps its owner only through a weak reference and passes each message with the
 * owner to dispatchMessage, dropping messages once the owner has been collected.
 */
package com.seldenia.sdk.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {
	protected WeakReference owner;

	public WeakHandler(Object o) {
		this.owner = new WeakReference(o);
	}

	protected abstract void dispatchMessage(Object ownerObj, Message msg);

	@Override
	public void handleMessage(Message msg) {
		if (owner.get() == null) {
			return;
		}
		dispatchMessage(owner.get(), msg);
	}
}
