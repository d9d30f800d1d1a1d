package com.seldenia.layou.ui.fragment;

import android.widget.AbsListView;

/**
 * Scroll listener for the comment tab: stopping with the last row visible loads the next page.
 */
final class CommentScrollListener implements AbsListView.OnScrollListener {

	final ContentCommentFragment fragment;

	CommentScrollListener(ContentCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			ContentCommentFragment.loadNextPage(fragment);
		}
	}
}
