/*
 * Fragment-backed pager adapter that keeps every page's fragment in the FragmentManager. Pages
 * that leave are detached, and pages that return are found again by tag and re-attached.
 * instantiateItem and destroyItem only queue work on one shared transaction, which finishUpdate
 * commits and flushes. setPrimaryItem moves menu visibility and the user-visible hint to the
 * current page. The adapter saves no state of its own.
 */
package com.seldenia.layou.ui.component;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerBase extends CustomPagerAdapter
{
  private FragmentTransaction curTransaction = null;
  private Fragment curFragment = null;
  private final FragmentManager fragmentManager;

  public FragmentPagerBase(FragmentManager manager)
  {
    this.fragmentManager = manager;
  }

  private static String makeFragmentName(int viewId, long itemId)
  {
    // A tag combines the container id and the position; container 7 and item 3 give
    // android:switcher:7:3, so a returning page is found after detach.
    return "android:switcher:" + viewId + ":" + itemId;
  }

  public abstract Fragment getItem(int position);

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    // The transaction opens lazily and is shared by every add, attach and detach until
    // finishUpdate.
    if (this.curTransaction == null)
      this.curTransaction = this.fragmentManager.beginTransaction();
    long itemId = position;
    String name = makeFragmentName(container.getId(), itemId);
    Fragment fragment = this.fragmentManager.findFragmentByTag(name);
    if (fragment != null)
    {
      this.curTransaction.attach(fragment);
    }
    else
    {
      fragment = getItem(position);
      this.curTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
    }
    // Pages other than the current primary start hidden from menus and marked as not visible to
    // the user.
    if (fragment != this.curFragment)
    {
      fragment.setMenuVisibility(false);
      fragment.setUserVisibleHint(false);
    }
    return fragment;
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return ((Fragment)object).getView() == view;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    if (this.curTransaction == null)
      this.curTransaction = this.fragmentManager.beginTransaction();
    this.curTransaction.detach((Fragment)object);
  }

  @Override
  public final void finishUpdate()
  {
    if (this.curTransaction != null)
    {
      this.curTransaction.commitAllowingStateLoss();
      this.curTransaction = null;
      // Executing pending transactions applies the committed adds and detaches now instead of on a
      // later pass of the main thread.
      this.fragmentManager.executePendingTransactions();
    }
  }

  @Override
  public final Parcelable saveState()
  {
    return null;
  }

  @Override
  public final void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object)
  {
    Fragment fragment = (Fragment)object;
    if (fragment != this.curFragment)
    {
      if (this.curFragment != null)
      {
        this.curFragment.setMenuVisibility(false);
        this.curFragment.setUserVisibleHint(false);
      }
      if (fragment != null)
      {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
      this.curFragment = fragment;
    }
  }
}
