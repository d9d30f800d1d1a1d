/*
 * Delivers a speed callback to the adapter's handler thread. The app ID from onSpeed arrives as
 * name and is passed with the speed text to updateSpeed.
 */
package com.seldenia.layou.adapter;

/**
 * 游戏百宝箱中速度回调上下文
 */
@SuppressWarnings("javadoc")
final class GameBoxSpeedRunnable implements Runnable {
	
	private final String name;
	
	private final String speed;
	
	GameBoxSpeedRunnable(GameBoxDownloadListener out, String name, String speed) {
		this.listener = out;
		this.name = name;
		this.speed = speed;
	}
	
	@Override
	public final void run() {
		listener.adapter.updateSpeed(name, speed);
	}
	
	// 监听器引用
	final GameBoxDownloadListener listener;
	
}
