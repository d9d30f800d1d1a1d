/*
 * Handles the button pressed in the dialog shown for a pending patch upgrade. The current task's
 * file name decides the path: a .patch task is aborted and replaced by a new full-package
 * DownloadTask built from the AppNode, and any other task is reset. In both cases the hosting
 * DownloadManagerActivity then refreshes.
 */
package com.seldenia.layou.adapter;

import android.content.DialogInterface;

import com.seldenia.layou.activity.DownloadManagerActivity;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.model.AppNode;

/**
 * 差分包升级时的整包下载提醒对话框点击事件监听器
 */
final class PatchDownloadDialogListener implements DialogInterface.OnClickListener {
	
	private final AppNode catalog;
	
	private final DownloadTask task;
	
	// 唯一构造器要求传入提供的升级对应的下载任务
	PatchDownloadDialogListener(DownloadManagerListAdapter parent, DownloadTask task, AppNode catalog) {
		this.adapter = parent;
		this.task = task;
		this.catalog = catalog;
	}
	
	/**
	 * 选择点击后处理下载任务
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first whichever button was pressed; the which argument is never
		// read.
		dialog.dismiss();
		String fileName = task.getInfo().getFileName();
		// 是整包还是差分包，判断
		if (fileName.endsWith(".patch")) {   // 差分
			// 1. 清除原有的内容
			task.abort();
			// 2. 重新下载
			String nodeName = new StringBuilder(catalog.versionCode.trim()).append(catalog.appData.versionName.trim()).toString();
			// The new task name is the trimmed versionCode followed by the trimmed versionName, e.g.
			// " 12 " and "1.2" give "121.2".
			String json = AppNode.toJson(catalog);
			// The new task gets the application context, the full download URL, the .apk suffix,
			// the node serialized as JSON and the package name, then is queued through the static
			// DownloadManager.addTask.
			DownloadTask downloadTask = new DownloadTask(adapter.mContext.getApplicationContext(), nodeName,
					catalog.appData.downloadUrl, ".apk", json, catalog.appData.packageName);
			// getInstance runs with the application context before the static addTask; its return
			// value is not kept.
			DownloadManager.getInstance(adapter.mContext.getApplicationContext());
			DownloadManager.addTask(downloadTask);
		} else {      // 整包
			task.reset();
		}
		
		// This refresh runs on both paths, after either the abort and re-queue or the reset.
		DownloadManagerActivity activity = (DownloadManagerActivity) adapter.mFragment.getActivity();
		task.getTag();
		activity.refreshState();
	}
	
	// 隐藏适配器引用
	private final DownloadManagerListAdapter adapter;
	
}
