package com.seldenia.layou.ui.fragment;

import android.widget.AbsListView;

/**
 * Scroll listener for the app-manager and download lists. Both callbacks are empty, so scrolling triggers nothing.
 */
final class AppUpdateScrollListener implements AbsListView.OnScrollListener
{
  final BaseFragment updateFragment;

  AppUpdateScrollListener( BaseFragment appUpdate )
  {
    updateFragment = appUpdate;
  }
  @Override
  public final void onScroll( AbsListView view , int firstVisibleItem , int visibleItemCount ,
      int totalItemCount ) {
  }
  @Override
  public final void onScrollStateChanged( AbsListView view , int scrollState ) {
  }
}
