/*
 * Deferred call into ContentActivity's download progress handling, holding the callback host
 * together with the values captured when it was built.
 */
package com.seldenia.layou.activity;

/**
 * Calls ContentActivity.onDownloadProgress on the host's activity. Only handlerId and zorder
 * reach that call.
 */
final class ContentRunnable implements Runnable {

	ContentRunnable(DownloadCallback listener, int handlerId, int zorder,
			String content, int actionTag) {

		this.host = listener;
		this.handlerId = handlerId;
		this.zorder = zorder;
		this.content = content;
		this.actionTag = actionTag;

	}

	@Override
	public final void run() {
		// host.activity is read when run executes, not at construction, so the activity used is
		// whichever one the host holds at that moment.
		ContentActivity.onDownloadProgress(host.activity, handlerId, this.zorder);
	}

	private final int actionTag;

	private final String content;

	final DownloadCallback host;
	private final int handlerId;

	private final int zorder;
}
