/*
 * Carries one progress callback's values onto the handler thread, where run passes them to the
 * adapter's updateProgressAndState. All fields are final and fixed when DownloadProgressDispatcher
 * posts it.
 */
package com.seldenia.layou.adapter;

final class ProgressRunnable implements Runnable {

	private final int current;

	private final String itemId;
	private final int state;
	private final int total;
    final DownloadProgressDispatcher owner;

	ProgressRunnable(final DownloadProgressDispatcher downloadProgressDispatcher, final int current, final int total, final String itemId, final int state){
		this.owner = downloadProgressDispatcher;
		this.current = current;
		this.total = total;
		this.itemId = itemId;
		this.state = state;
	}

	public final void run() {
		owner.adapter.updateProgressAndState(current, total, itemId, state);
	}
}
