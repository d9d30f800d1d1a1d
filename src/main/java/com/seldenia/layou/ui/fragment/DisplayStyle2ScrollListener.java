/*
 * Scroll listener for DisplayStyle2_ItemFragment. It switches the adapter's update-progress flag
 * on when the list stops and off while it moves, and asks the fragment for more items when
 * scrolling stops at the end.
 */
package com.seldenia.layou.ui.fragment;

import android.widget.AbsListView;

final class DisplayStyle2ScrollListener implements AbsListView.OnScrollListener {

	final DisplayStyle2_ItemFragment fragment;

	DisplayStyle2ScrollListener(DisplayStyle2_ItemFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unused")
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@SuppressWarnings("unused")
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is AbsListView.SCROLL_STATE_IDLE; touch scrolling and fling both take the else branch.
		if (scrollState == 0) {
			if (fragment.adapter != null && !fragment.adapter.isUpdateProgress()) {
				fragment.adapter.setUpdateProgress(true);
			}
			// scrolled to the last item
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// The end check runs even when adapter is null; e.g. with 20 rows, getCount() is
				// 20, so loading starts when position 19 is last visible.
				fragment.loadMoreMessage();
			}
		} else {
			if (fragment.adapter != null && fragment.adapter.isUpdateProgress()) {
				fragment.adapter.setUpdateProgress(false);
			}
		}
	}
}
