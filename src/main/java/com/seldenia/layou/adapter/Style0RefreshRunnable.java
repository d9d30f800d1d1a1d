/*
 * Posted by Style0DownloadListener when a progress callback has progress equal to percent, so
 * notifyDataSetChanged runs on the adapter's handler thread.
 */
package com.seldenia.layou.adapter;

/**
 * 样式0列表适配器中刷新回调上下文
 */
@SuppressWarnings("javadoc")
final class Style0RefreshRunnable implements Runnable {
	
	Style0RefreshRunnable(Style0DownloadListener parent) {
		this.listener = parent;
	}
	
	@Override
	public final void run() {
		listener.adapter.notifyDataSetChanged();
	}
	
	// 监听器引用
	final Style0DownloadListener listener;
	
}
