/*
 * Receives download callbacks and forwards each one through the GameBoxAdapter's mHandler as a
 * Runnable, so the adapter's widgets are touched on that handler's thread rather than the
 * caller's.
 */
package com.seldenia.layou.adapter;

import com.seldenia.layou.download.DownloadListener;

/**
 * 游戏百宝箱下载事件监听器
 */
final class GameBoxDownloadListener implements DownloadListener {
	
	GameBoxDownloadListener(GameBoxAdapter out) {
		this.adapter = out;
	}
	
	@Override
	public final void onProgress(int progress, int percent, String state, int status) {
		// While isUpdateProgress is set, every tick is posted. Otherwise only a tick where
		// progress equals percent triggers a full refresh: onProgress(100, 100, ...) refreshes,
		// while onProgress(40, 100, ...) does nothing.
		if (adapter.isUpdateProgress) {
			adapter.mHandler.post(new GameBoxProgressRunnable(this, progress, percent, state, status));
		} else {
			// 下载完成时刷新UI
			if (progress == percent) {
				adapter.mHandler.post(new GameBoxRefreshRunnable(this));
			}
		}
	}
	
	@Override
	public final void onSpeed(String appID, final String speed) {
		if (adapter.isUpdateProgress) {
			adapter.mHandler.post(new GameBoxSpeedRunnable(this, appID, speed));
		}
	}
	
	@Override
	public final void onError(String appID, final String errorMsg) {
		// Errors are posted whether or not isUpdateProgress is set.
		adapter.mHandler.post(new GameBoxToastRunnable(this, errorMsg));
	}
	
	// 适配器引用
	final GameBoxAdapter adapter;
	
}
