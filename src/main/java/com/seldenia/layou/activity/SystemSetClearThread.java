/*
 * Background thread that recursively deletes the folder from AppConfig.getLayouPath and then sends
 * an empty message 0 to SystemSetActivity's messageHandler.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.util.FileUtil;

final class SystemSetClearThread extends Thread {

	// Instance Variables ----------------------------------------------------
	final SystemSetClearDialogListener owner;

	// Constructors ----------------------------------------------------------
	SystemSetClearThread(final SystemSetClearDialogListener owner) {
		this.owner = owner;
	}

	// Thread ----------------------------------------------------------------
	@Override
	public final void run() {
		// Deletion runs off the main thread, and the message is sent only after deleteRecursively
		// returns.
		FileUtil.getInstance().deleteRecursively(AppConfig.getLayouPath());
		owner.activity.messageHandler.sendEmptyMessage(0);
	}
}
