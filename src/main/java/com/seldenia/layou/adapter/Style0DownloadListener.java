/*
 * Receives download callbacks for the style 0 list and forwards each one through
 * FragmentStyle0_ListAdapter's mHandler as a Runnable, so widget work runs on that handler's
 * thread rather than the caller's.
 */
package com.seldenia.layou.adapter;

import com.seldenia.layou.download.DownloadListener;

/**
 * 样式0列表适配器中下载事件监听器
 */
@SuppressWarnings("javadoc")
final class Style0DownloadListener implements DownloadListener {
	
	Style0DownloadListener(FragmentStyle0_ListAdapter parent) {
		this.adapter = parent;
	}
	
	@Override
	public final void onProgress(int progress, int percent, String state, int status) {
		// While isUpdateProgress is set, every tick is posted. Otherwise only a tick where
		// progress equals percent refreshes the list: onProgress(100, 100, ...) refreshes, while
		// onProgress(40, 100, ...) is dropped.
		if (adapter.isUpdateProgress) {
			adapter.mHandler.post(new Style0ProgressRunnable(this, progress, percent, state, status));
		} else {
			// 下载完成时刷新UI
			if (progress == percent) {
				adapter.mHandler.post(new Style0RefreshRunnable(this));
			}
		}
	}
	
	@Override
	public final void onSpeed(String appID, final String speed) {
		if (adapter.isUpdateProgress) {
			adapter.mHandler.post(new Style0SpeedRunnable(this, appID, speed));
		}
	}
	
	@Override
	public final void onError(String appID, final String errorMsg) {
		// Errors are posted whatever isUpdateProgress holds.
		adapter.mHandler.post(new Style0ToastRunnable(this, errorMsg));
	}
	
	// 适配器引用
	final FragmentStyle0_ListAdapter adapter;
	
}
