/*
 * Animation listener that, when an animation ends, colours one tab label with the second entry of
 * the owning NavTabBar's text colour states. Start, repeat and cancel do nothing.
 */
package com.seldenia.layou.ui.component;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;

final class NavTabAnimatorListener
  implements Animator.AnimatorListener
{
  final NavTabBar navTabBar;
  private final TextView textView;

  NavTabAnimatorListener(NavTabBar bar, TextView view)
  {
    navTabBar = bar;
    textView = view;
  }

  @Override
  public final void onAnimationEnd(Animator animator)
  {
    this.textView.setTextColor(navTabBar.mTextColorState[1]);
  }

  @Override
  public final void onAnimationCancel(Animator animator)
  {
  }

  @Override
  public final void onAnimationRepeat(Animator animator)
  {
  }

  @Override
  public final void onAnimationStart(Animator animator)
  {
  }
}
