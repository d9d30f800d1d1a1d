/*
 * Gesture listener for a ContentHorizontalScrollView that claims flings and scrolls only when the
 * horizontal part outweighs the vertical part, logging the values. It does not move the view
 * itself; the boolean result is all it reports.
 */
package com.seldenia.layou.ui.component;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollFlingDetector extends GestureDetector.SimpleOnGestureListener
{
  final ContentHorizontalScrollView scrollView;

  ScrollFlingDetector(ContentHorizontalScrollView view)
  {
    scrollView = view;
  }

  // 仅在水平方向为主时处理
  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    Log.e("info", "onFling");
    Log.e("info", "velocityX==" + velocityX);
    Log.e("info", "velocityY==" + velocityY);
    boolean handled = false;
    // With velocityX -900 and velocityY 300, the check compares 900 with 300, so the fling counts
    // as horizontal; equal magnitudes are not handled.
    if (Math.abs(velocityX) > Math.abs(velocityY))
    {
      Log.e("info", "onFling");
      Log.e("info", "velocityX==" + velocityX);
      Log.e("info", "velocityY==" + velocityY);
      handled = true;
    }
    return handled;
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    boolean handled = false;
    if (Math.abs(distanceX) > Math.abs(distanceY))
    {
      Log.e("info", "distanceX==" + distanceX);
      Log.e("info", "distanceY==" + distanceY);
      Log.e("info", "onScroll");
      handled = true;
    }
    return handled;
  }
}
