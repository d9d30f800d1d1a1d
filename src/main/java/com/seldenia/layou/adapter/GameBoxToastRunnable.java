/*
 * Shows a download error message as a short toast, then refreshes the game box list. It is posted
 * for every onError callback, regardless of isUpdateProgress.
 */
package com.seldenia.layou.adapter;

import android.widget.Toast;

/**
 * 游戏百宝箱中异常回调上下文
 */
@SuppressWarnings("javadoc")
final class GameBoxToastRunnable implements Runnable {
	
	private final String message;
	
	GameBoxToastRunnable(GameBoxDownloadListener out, String message) {
		this.listener = out;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(listener.adapter.mContext, this.message, Toast.LENGTH_SHORT).show();
		listener.adapter.notifyDataSetChanged();
	}
	
	// 监听器引用
	final GameBoxDownloadListener listener;
	
}
