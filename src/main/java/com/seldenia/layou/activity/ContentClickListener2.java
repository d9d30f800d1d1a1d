/*
 * Click handler bound to one activity, one download task and one ContentViews; each click ignores
 * the clicked view and forwards all three to ContentActivity.toggleDownload.
 */
package com.seldenia.layou.activity;

import android.view.View;

import com.seldenia.layou.download.DownloadTask;

final class ContentClickListener2 implements View.OnClickListener {

	final ContentActivity activity;

	ContentClickListener2(ContentActivity activity, DownloadTask tobeQuery,
			ContentViews contentObject) {
		this.activity = activity;
		this.item = tobeQuery;
		this.listener = contentObject;
	}

	@Override
	public void onClick(View view) {
		ContentActivity.toggleDownload(this.activity, this.item, this.listener);
	}

	private final DownloadTask item;

	private final ContentViews listener;

}
