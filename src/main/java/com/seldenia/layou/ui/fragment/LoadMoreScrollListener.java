/*
 * Connects Fragment_DisplayStyle0's list scrolling to its adapter and paging. When scrolling
 * stops, progress updates are turned on and the next page loads if the last row is visible. Any
 * other scroll state turns them off.
 */
package com.seldenia.layou.ui.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class LoadMoreScrollListener implements OnScrollListener {

    final Fragment_DisplayStyle0 fragment;

    LoadMoreScrollListener(Fragment_DisplayStyle0 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (fragment.listAdapter != null && !fragment.listAdapter.isUpdateProgress()) {
                fragment.listAdapter.setUpdateProgress(true);
            }
            // getCount includes header and footer rows. With 20 rows, a last visible position of
            // 19 triggers loadNextPage.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                fragment.loadNextPage();
            }
        } else if (fragment.listAdapter != null && fragment.listAdapter.isUpdateProgress()) {
            fragment.listAdapter.setUpdateProgress(false);
        }
    }

}
