/*
 * Carries one progress callback to the style 0 adapter's handler thread. Style0DownloadListener
 * passes its progress, percent, state and status arguments in that order as current, total, speed
 * and state, and run forwards them unchanged to updateProgressAndState.
 */
package com.seldenia.layou.adapter;

/**
 * 样式0列表适配器中进度回调上下文
 */
@SuppressWarnings("javadoc")
final class Style0ProgressRunnable implements Runnable {
	
	private final int current;
	
	private final int total;
	
	private final String speed;
	
	private final int state;

	Style0ProgressRunnable(Style0DownloadListener parent, int current, int total,
			String speed, int state) {
		this.listener = parent;
		this.current = current;
		this.total = total;
		this.speed = speed;
		this.state = state;
	}
	
	@Override
	public final void run() {
		listener.adapter.updateProgressAndState(current, total, speed, state);
	}
	
	// 监听器引用
	final Style0DownloadListener listener;
	
}
