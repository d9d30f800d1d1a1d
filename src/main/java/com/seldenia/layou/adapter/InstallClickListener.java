/*
 * Click handler for an install action. If the task's file path exists, it asks AppIntentUtil to
 * install that APK with the adapter's context. Otherwise it passes the task and item to the
 * adapter's showInstallDialog. The file check is repeated on every click.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.util.AppIntentUtil;

final class InstallClickListener implements View.OnClickListener {
	private final DownloadTask task;
	private final AppNode item;

	final DownloadManagerListAdapter adapter;

	InstallClickListener(final DownloadManagerListAdapter adapter, final DownloadTask task, final AppNode item) {
		this.adapter = adapter;
		this.task = task;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (AppIntentUtil.fileExists(task.getInfo().getFilePath())) {
			AppIntentUtil.installApk(adapter.mContext, task.getInfo().getFilePath());
		} else {
			adapter.showInstallDialog(task, item);
		}

	}
}
