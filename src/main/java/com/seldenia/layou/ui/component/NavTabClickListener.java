/*
 * Click listener that reads a tab index from the clicked view's Integer tag and selects that tab
 * on the owning NavTabBar.
 */
package com.seldenia.layou.ui.component;

import android.view.View;

final class NavTabClickListener
  implements View.OnClickListener
{
  final NavTabBar navTabBar;

  NavTabClickListener(NavTabBar bar)
  {
    navTabBar = bar;
  }

  @Override
  public final void onClick(View view)
  {
    int index = ((Integer)view.getTag()).intValue();
    navTabBar.setSelected(index, true);
  }
}
