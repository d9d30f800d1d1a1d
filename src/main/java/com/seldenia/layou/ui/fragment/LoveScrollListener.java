/*
 * Scroll listener for ContentLoveFragment's list. Its onScroll is empty, and onScrollStateChanged
 * acts only when the list becomes idle.
 */
package com.seldenia.layou.ui.fragment;

import android.widget.AbsListView;

final class LoveScrollListener implements AbsListView.OnScrollListener {

	final ContentLoveFragment fragment;

	LoveScrollListener(ContentLoveFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unused")
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@SuppressWarnings("unused")
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == 0) {// SCROLL_STATE_IDLE
			view.getLastVisiblePosition();
			view.getCount();
		}
	}
}
