/*
 * Delivers a speed callback to the style 0 adapter's handler thread. The app ID from onSpeed
 * arrives as name and is passed with the speed text to updateSpeed.
 */
package com.seldenia.layou.adapter;

/**
 * 样式0列表适配器中速度回调上下文
 */
@SuppressWarnings("javadoc")
final class Style0SpeedRunnable implements Runnable {
	
	private final String name;
	
	private final String speed;
	
	Style0SpeedRunnable(Style0DownloadListener parent, String name, String speed) {
		this.listener = parent;
		this.name = name;
		this.speed = speed;
	}
	
	@Override
	public final void run() {
		listener.adapter.updateSpeed(name, speed);
	}
	
	// 监听器引用
	final Style0DownloadListener listener;
	
}
