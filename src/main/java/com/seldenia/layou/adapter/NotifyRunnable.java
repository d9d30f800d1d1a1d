/*
 * Posted by DownloadProgressDispatcher when a download reaches its total while per-row updates are
 * off; it rebinds the adapter's whole list.
 */
package com.seldenia.layou.adapter;

final class NotifyRunnable implements Runnable {

    final DownloadProgressDispatcher owner;

    NotifyRunnable(final DownloadProgressDispatcher downloadProgressDispatcher) {
        this.owner = downloadProgressDispatcher;
    }
	
	public final void run() {
        owner.adapter.notifyDataSetChanged();
	}

}
