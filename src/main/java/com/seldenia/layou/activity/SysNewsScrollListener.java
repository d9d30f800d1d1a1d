/*
 * Scroll handler for SysNewsActivity that loads more news whenever scrolling comes to rest with
 * the last row visible; no other scroll event is used.
 */
package com.seldenia.layou.activity;

import android.widget.AbsListView;

final class SysNewsScrollListener implements AbsListView.OnScrollListener {

	// Instance Variables ----------------------------------------------------
	final SysNewsActivity activity;

	// Constructors ----------------------------------------------------------
	SysNewsScrollListener(final SysNewsActivity activity) {
		this.activity = activity;
	}

	// OnScrollListener ------------------------------------------------------
	@Override
	public final void onScroll(final AbsListView view, final int first, final int visible, final int total) {
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int state) {
		if (state == SCROLL_STATE_IDLE) {
			// With 15 rows, settling with position 14 visible calls loadMoreNews, and it does so
			// again on every such stop.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				SysNewsActivity.loadMoreNews(activity);
			}
		}
	}
}
