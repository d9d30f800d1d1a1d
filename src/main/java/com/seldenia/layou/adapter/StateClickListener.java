/*
 * Click handler that passes its task and the row's DownloadViewHolder to the adapter's
 * downloadStateCtroll. Both are fixed at construction, so a rebound row needs a new listener.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.download.DownloadTask;

final class StateClickListener implements View.OnClickListener {
	private final DownloadTask task;
	private final DownloadViewHolder holder;

	final DownloadManagerListAdapter adapter;

	StateClickListener(final DownloadManagerListAdapter adapter, final DownloadTask task, final DownloadViewHolder holder) {
		this.adapter = adapter;
		this.task = task;
		this.holder = holder;
	}

	@Override
	public final void onClick(View arg0) {
        adapter.downloadStateCtroll(task, holder);
	}

}
