/*
 * Scroll handler for SearchActivity's result list that switches the result adapter's
 * update-progress flag with the scroll state and loads the next page when scrolling stops on the
 * last row.
 */
package com.seldenia.layou.activity;

import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {

	// Instance Variables ----------------------------------------------------
	final SearchActivity activity;

	// Constructors ----------------------------------------------------------
	SearchScrollListener(final SearchActivity activity) {
		this.activity = activity;
	}

	// OnScrollListener ------------------------------------------------------
	@Override
	public final void onScroll(final AbsListView view, final int first, final int visible, final int total) {
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int state) {
		// Idle sets the flag and every moving state clears it; a null resultAdapter is left alone.
		if (state == SCROLL_STATE_IDLE) {
			if (activity.resultAdapter != null && !activity.resultAdapter.isUpdateProgress()) {
				activity.resultAdapter.setUpdateProgress(true);
			}

			// With 30 rows, stopping with position 29 visible calls loadNextPage, and each later
			// stop there calls it again.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				SearchActivity.loadNextPage(activity);
			}

		} else if (activity.resultAdapter != null && activity.resultAdapter.isUpdateProgress()) {
			activity.resultAdapter.setUpdateProgress(false);
		}
	}
}
