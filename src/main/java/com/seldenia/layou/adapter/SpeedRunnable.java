/*
 * Carries a task tag and speed text onto the handler thread, where run hands them to the adapter's
 * updateSpeed.
 */
package com.seldenia.layou.adapter;

final class SpeedRunnable implements Runnable {

	private final String itemId;
	private final String speed;
    final DownloadProgressDispatcher owner;

	SpeedRunnable(final DownloadProgressDispatcher downloadProgressDispatcher, final String itemId, final String speed){
		this.owner = downloadProgressDispatcher;
		this.itemId = itemId;
		this.speed = speed;
	}
	
	public final void run() {
        owner.adapter.updateSpeed(itemId, speed);
	}
}
