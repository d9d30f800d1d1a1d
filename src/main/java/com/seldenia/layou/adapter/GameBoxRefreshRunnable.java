/*
 * Posted by GameBoxDownloadListener when a progress callback has progress equal to percent, so
 * notifyDataSetChanged runs on the adapter's handler thread.
 */
package com.seldenia.layou.adapter;

/**
 * 游戏百宝箱中刷新回调上下文
 */
@SuppressWarnings("javadoc")
final class GameBoxRefreshRunnable implements Runnable {
	
	GameBoxRefreshRunnable(GameBoxDownloadListener out) {
		this.listener = out;
	}
	
	@Override
	public final void run() {
		listener.adapter.notifyDataSetChanged();
	}
	
	// 监听器引用
	final GameBoxDownloadListener listener;
	
}
