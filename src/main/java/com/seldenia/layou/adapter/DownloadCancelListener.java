/*
 * Click handler bound to one DownloadTask. It clears the list's selection, resets the task, then
 * asks the hosting DownloadManagerActivity to refresh its state.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.activity.DownloadManagerActivity;
import com.seldenia.layou.download.DownloadTask;

/**
 * 下载任务按钮点击事件监听器
 */
final class DownloadCancelListener implements View.OnClickListener {
	
	private final DownloadTask task;
	
	// 唯一构造器需要点击事件所对应的下载或安装任务
	DownloadCancelListener(DownloadManagerListAdapter parent, DownloadTask task) {
		this.adapter = parent;
		this.task = task;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.mSelectedPosition = -1;
		task.reset();
		// The cast requires the adapter's fragment to be attached to a DownloadManagerActivity;
		// any other host throws ClassCastException.
		DownloadManagerActivity activity = (DownloadManagerActivity) adapter.mFragment.getActivity();
		task.getTag();
		activity.refreshState();
	}
	
	// 隐藏适配器引用
	private final DownloadManagerListAdapter adapter;
	
}
