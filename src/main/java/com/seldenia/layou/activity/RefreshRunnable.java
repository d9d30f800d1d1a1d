/*
 * Posted by DownloadCallback when a download reaches its maximum; on the handler's thread it
 * rebinds the ContentActivity's download button.
 */
package com.seldenia.layou.activity;

final class RefreshRunnable implements Runnable {

	final DownloadCallback callback;

	RefreshRunnable(final DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		this.callback.activity.bindDownloadButton();
	}

}
