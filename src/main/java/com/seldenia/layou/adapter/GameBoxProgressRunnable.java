/*
 * Carries one progress callback to the adapter's handler thread. GameBoxDownloadListener passes
 * its progress, percent, state and status arguments in that order as current, total, speed and
 * state, and run forwards them unchanged to updateProgressAndState.
 */
package com.seldenia.layou.adapter;

/**
 * 游戏百宝箱中进度回调上下文
 */
@SuppressWarnings("javadoc")
final class GameBoxProgressRunnable implements Runnable {
	
	private final int current;
	
	private final int total;
	
	private final String speed;
	
	private final int state;

	GameBoxProgressRunnable(GameBoxDownloadListener out, int current, int total, String speed, int state) {
		this.listener = out;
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
	final GameBoxDownloadListener listener;
	
}
