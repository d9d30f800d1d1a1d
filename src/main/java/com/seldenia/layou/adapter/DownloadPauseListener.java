/*
 * Click handler bound to one DownloadTask. It clears the list selection, aborts the task, then has
 * the DownloadManagerActivity hosting the adapter's fragment refresh its state.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.activity.DownloadManagerActivity;
import com.seldenia.layou.download.DownloadTask;

/**
 * 下载任务按钮点击事件监听器
 */
final class DownloadPauseListener implements View.OnClickListener {
	
	private final DownloadTask task;
	
	// 唯一构造器需要点击事件所对应的下载或安装任务
	DownloadPauseListener(DownloadManagerListAdapter out, DownloadTask task) {
		this.adapter = out;
		this.task = task;
	}
	
	@Override
	public final void onClick(View v) {
		// -1 leaves no row selected, the same value SelectPositionClickListener uses to clear a
		// selection.
		adapter.mSelectedPosition = -1;
		task.abort();
		DownloadManagerActivity activity = (DownloadManagerActivity) adapter.mFragment.getActivity();
		task.getTag();
		activity.refreshState();
	}
	
	private final DownloadManagerListAdapter adapter;
	
}
