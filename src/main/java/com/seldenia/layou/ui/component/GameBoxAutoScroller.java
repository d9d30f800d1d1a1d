/*
 * Advances the owning game-box pager one page every four seconds while it is not stopped and no
 * touch is active.
 */
package com.seldenia.layou.ui.component;

/**
 * 每4秒自动翻到下一页
 */
final class GameBoxAutoScroller
  implements Runnable
{
  final GameBoxScrolView gameBoxScrolView;

  GameBoxAutoScroller(GameBoxScrolView scrollView)
  {
    gameBoxScrolView = scrollView;
  }

  @Override
  public final void run()
  {
    if (!gameBoxScrolView.stopped)
    {
      boolean isTouching = gameBoxScrolView.touching;
      if (!isTouching)
      {
        int currentItem = gameBoxScrolView.getCurrentItem();
        gameBoxScrolView.setCurrentItem(currentItem + 1);
        // Rescheduling happens only here, so a stopped or touched pager ends the cycle.
        gameBoxScrolView.handler.postDelayed(gameBoxScrolView.scrollRunnable, 4000L);
      }
    }
  }
}
