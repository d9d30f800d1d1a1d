package com.seldenia.layou.ui.fragment;

import android.widget.AbsListView;

/**
 * Loads the next page when the list comes to rest on its last row.
 */
final class Style3ScrollListener implements AbsListView.OnScrollListener {
	final Fragment_DisplayStyle3 fragment;

	Style3ScrollListener(Fragment_DisplayStyle3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			fragment.loadNextPage();
		}
	}
}
