/*
 * Shows a download error message as a toast on the handler thread, then asks the fragment's
 * activity to refresh its state. A fragment with no activity skips the refresh.
 */
package com.seldenia.layou.adapter;

import android.widget.Toast;

import com.seldenia.layou.activity.DownloadManagerActivity;

final class ToastRunnable implements Runnable {

	private final String itemId;
	private final String message;

    final DownloadProgressDispatcher owner;

	ToastRunnable(final DownloadProgressDispatcher downloadProgressDispatcher, final String message, final String itemId){
		this.owner = downloadProgressDispatcher;
		this.message = message;
		this.itemId = itemId;
	}
	
	public final void run() {
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(owner.adapter.mContext, message, 0).show();
		// The host activity must be a DownloadManagerActivity, or this cast throws.
		DownloadManagerActivity activity = (DownloadManagerActivity) owner.adapter.mFragment
				.getActivity();
		if (activity != null) {
			activity.refreshState();
		}
	}
}
