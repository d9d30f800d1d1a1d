package com.seldenia.layou.ui.fragment;

import android.widget.AbsListView;

/**
 * Scroll listener for Fragment_AppUpdate. Both callbacks are empty, so scrolling triggers nothing.
 */
final class AppUpdateScrollListener implements AbsListView.OnScrollListener
{
  final Fragment_AppUpdate updateFragment;

  AppUpdateScrollListener( Fragment_AppUpdate appUpdate )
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
