/*
 * Asks CommentActivity for the next page of comments when scrolling comes to rest with the last
 * list row in view.
 */
package com.seldenia.layou.activity;

import android.widget.AbsListView;

/** 评论监听回调类 */
final class CommentLoadMoreListener implements AbsListView.OnScrollListener {
	/** 持有评论界面引用 */
	final CommentActivity activity;

	/** 初始化 */
	CommentLoadMoreListener(CommentActivity activity) {
		this.activity = activity;
	}

	/** 滚动事件 */
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** 滚动安定事件 */
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Testing only in the idle state runs the check once when scrolling stops, not on every
		// scroll frame.
		if (scrollState == SCROLL_STATE_IDLE) {
			// 当最后可视的位置为listview的最后一项时 通知评论界面
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				// With 20 rows loaded, this fires when the last visible position is 19.
				CommentActivity.loadNextPage(activity);
			}
		}
	}

}
