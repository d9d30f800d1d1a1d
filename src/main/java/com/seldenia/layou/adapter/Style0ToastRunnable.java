/*
 * Shows a download error message as a short toast, then refreshes the style 0 list.
 * Style0DownloadListener posts it for every onError callback, regardless of isUpdateProgress.
 */
package com.seldenia.layou.adapter;

import android.widget.Toast;

/**
 * 样式0列表适配器中异常回调上下文
 */
@SuppressWarnings("javadoc")
final class Style0ToastRunnable implements Runnable {
	
	private final String message;
	
	Style0ToastRunnable(Style0DownloadListener parent, String message) {
		this.listener = parent;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(listener.adapter.mContext, this.message, Toast.LENGTH_SHORT).show();
		listener.adapter.notifyDataSetChanged();
	}
	
	// 监听器引用
	final Style0DownloadListener listener;
	
}
