/*
 * Receives download callbacks for a DownloadManagerListAdapter and posts the matching UI work to
 * that adapter's handler. With isUpdateProgress on, progress and speed go to per-row runnables.
 * With it off, only a finished download (current equals total) posts a full list refresh, and
 * speed is dropped. Errors are always posted as a toast.
 */
package com.seldenia.layou.adapter;

import com.seldenia.layou.download.DownloadListener;

final class DownloadProgressDispatcher implements DownloadListener {
	final DownloadManagerListAdapter adapter;

	DownloadProgressDispatcher(DownloadManagerListAdapter downloadManagerListAdapter) {
		this.adapter = downloadManagerListAdapter;
	}

	@Override
	public final void onProgress(int current, int total, String tag, int state) {

		if (adapter.isUpdateProgress) {
			adapter.mHandler.post(new ProgressRunnable(this,current, total, tag,state));
		} else {
			if (current == total) {
				adapter.mHandler.post(new NotifyRunnable(this));
			}
		}
	}

	@Override
	public final void onSpeed(String tag, String speed) {
		if (adapter.isUpdateProgress) {
			adapter.mHandler.post(new SpeedRunnable(this, tag, speed));
		}
	}

	@Override
	public final void onError(String id, String msg) {
		adapter.mHandler.post(new ToastRunnable(this, msg, id));
	}



}
