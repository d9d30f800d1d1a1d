/*
 * Gates progress updates in the style-1 list by scroll state and drives paging. Updates are
 * allowed only while the list is idle, and coming to rest with the last row visible loads the next
 * page.
 */
package com.seldenia.layou.ui.fragment;

import android.widget.AbsListView;

final class DisplayStyle1ScrollListener implements AbsListView.OnScrollListener {
	final Fragment_DisplayStyle1 style;

	DisplayStyle1ScrollListener(Fragment_DisplayStyle1 style) {
		this.style = style;
	}

	/**
	 * Paging is decided when the scroll state changes, not on each scroll frame, so this callback
	 * has no work.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (style.listAdapter != null && !style.listAdapter.isUpdateProgress()) {
				// 通过将Adapter中是否显示进度条的标志“updateProgress”赋值为true
				// 告诉更新操作“允许更新”
				style.listAdapter.setUpdateProgress(true);
			}
			// Example: with 20 rows the last index is 19, and the next page loads when row 19 is
			// visible as scrolling stops, on every such stop.
			if (view.getLastVisiblePosition() == view.getCount() - 1) { // 最后一个item显示时，获取将要显示的内容
				style.loadNextPage();
			}
		} else {
			// Because of the isUpdateProgress checks, the flag is only written when its value
			// actually changes.
			if (style.listAdapter != null && style.listAdapter.isUpdateProgress()) {
				// 滑动时禁止更新
				style.listAdapter.setUpdateProgress(false);
			}
		}
	}
}
