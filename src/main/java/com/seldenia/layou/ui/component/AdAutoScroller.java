/*
 * Advances the owning ad pager one page every four seconds while auto-scroll is enabled and no
 * touch is active.
 */
package com.seldenia.layou.ui.component;

/**
 * 每4秒自动翻到下一页
 */
final class AdAutoScroller
  implements Runnable
{
  final AdScrollView adScrollView;

  AdAutoScroller(AdScrollView scrollView)
  {
    adScrollView = scrollView;
  }

  @Override
  public final void run()
  {
    if (!adScrollView.autoScrollDisabled)
    {
      boolean isTouching = adScrollView.touching;
      if (!isTouching)
      {
        int currentItem = adScrollView.getCurrentItem();
        adScrollView.setCurrentItem(currentItem + 1);
        // Rescheduling happens only here, so a disabled or touched pager ends the cycle.
        adScrollView.handler.postDelayed(adScrollView.scrollRunnable, 4000L);
      }
    }
  }
}
