/*
 * Adapter built on the support library's FragmentStatePagerAdapter that creates one
 * FragmentGameBox for each item in the owning GameBoxScrolView's list. Each new fragment receives
 * the view's image options, image loader, click listener and cover options. These are read when
 * the fragment is created, so they must be set before pages are built.
 */
package com.seldenia.layou.ui.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.ui.fragment.FragmentGameBox;

final class GameBoxPagerAdapter extends FragmentStatePagerAdapter
{
  final GameBoxScrolView gameBoxScrolView;

  public GameBoxPagerAdapter(GameBoxScrolView scrollView, FragmentManager manager)
  {
    super(manager);
    gameBoxScrolView = scrollView;
  }

  @Override
  public final int getCount()
  {
    // The page count follows the view's list size each time it is asked.
    return gameBoxScrolView.items.size();
  }

  @Override
  public final Fragment getItem(int position)
  {
    AppNode appNode = (AppNode)gameBoxScrolView.items.get(position);
    FragmentGameBox fragmentGameBox = FragmentGameBox.newInstance(appNode);
    fragmentGameBox.setImageOptions(gameBoxScrolView.displayOptions);
    fragmentGameBox.setImageLoader(gameBoxScrolView.imageLoader);
    fragmentGameBox.setClickListener(gameBoxScrolView.clickListener);
    fragmentGameBox.setCoverOptions(gameBoxScrolView.pageOptions);
    return fragmentGameBox;
  }
}
