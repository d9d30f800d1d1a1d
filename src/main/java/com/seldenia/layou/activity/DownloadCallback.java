/*
 * Receives download events for a ContentActivity and posts each one as a Runnable to that
 * activity's handler, so all view changes run on the handler's thread.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.download.DownloadListener;

final class DownloadCallback implements DownloadListener {

	final ContentActivity activity;

	DownloadCallback(final ContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgress(final int progress, final int max,
			final String appName, final int taskid) {
		// Equal progress and max count as finished, including 0 of 0; the download button is then
		// rebound instead of updated with progress.
		if (progress == max) {			
			// 下载完成
			this.activity.handler.post(new RefreshRunnable(this));
		} else {
			this.activity.handler.post(new ContentRunnable(this,progress,max,appName,taskid));
		}
	}
	

	@Override
	public final void onError(final String taskName, final String errMsg) {
		this.activity.handler.post(new ToastRunnable(this,errMsg));
	}

	@Override
	public final void onSpeed(final String speed, final String totalTotal) {
	}

}
