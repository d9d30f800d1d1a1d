/*
 * Shows msg as a short toast on the activity held by the DownloadCallback; nothing is displayed
 * until run is invoked.
 */
package com.seldenia.layou.activity;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final DownloadCallback host;

	ToastRunnable(DownloadCallback listener, String msg) {

		this.host = listener;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(this.host.activity, this.msg, Toast.LENGTH_SHORT).show();

	}

	private final String msg;

}
