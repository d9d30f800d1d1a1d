/*
 * Listens to scrolling of a list in CollectActivity and tests, once scrolling is idle, whether the
 * last visible position equals the count minus one, meaning the final item is on screen; with 10
 * items that is position 9.
 */
package com.seldenia.layou.activity;

import android.widget.AbsListView;

/** 我的收藏事件监听回调类 */
final class CollectScrollListener implements AbsListView.OnScrollListener {
	/** 持有我的收藏活动引用 */
	final CollectActivity activity;

	/** 初始化 */
	CollectScrollListener(CollectActivity activity) {
		this.activity = activity;
	}

	/** 滚动安定时回调函数 */
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动状态安定标识长量为0,且最后可视内容位置为集合最后一项时
		if (scrollState == SCROLL_STATE_IDLE && (view.getLastVisiblePosition()) == (view.getCount() - 1)) {

		}
	}

	/** 滚动时 */
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

}
