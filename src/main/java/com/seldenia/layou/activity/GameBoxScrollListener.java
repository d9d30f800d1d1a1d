/*
 * Scroll handler for GameBoxActivity that switches the adapter's update-progress flag with the
 * scroll state and asks for more games once scrolling stops at the end of the list.
 */
package com.seldenia.layou.activity;

import android.widget.AbsListView;

final class GameBoxScrollListener implements AbsListView.OnScrollListener {

	// Instance Variables ----------------------------------------------------
	final GameBoxActivity activity;

	// Constructors ----------------------------------------------------------
	GameBoxScrollListener(final GameBoxActivity activity) {
		this.activity = activity;
	}

	// OnScrollListener ------------------------------------------------------
	@Override
	public final void onScroll(final AbsListView view, final int first, final int visible, final int total) {
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int state) {
		// Idle turns the flag on and any other state (touch scroll or fling) turns it off; a null
		// adapter is skipped in both cases.
		if (state == SCROLL_STATE_IDLE) {
			if (activity.adapter != null && !activity.adapter.isUpdateProgress()) {
				activity.adapter.setUpdateProgress(true);
			}

			// With 20 rows, stopping with row 19 visible calls loadMore, and each later stop at
			// the bottom calls it again.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				GameBoxActivity.loadMore(activity);
			}

		} else if (activity.adapter != null && activity.adapter.isUpdateProgress()) {
			activity.adapter.setUpdateProgress(false);
		}
	}
}
