/*
 * Fragment-backed pager adapter that removes pages that leave and rebuilds them later from their
 * saved instance state. It keeps two lists indexed by position: one for fragments and one for
 * saved states. Adds and removes collect in one shared transaction, which finishUpdate commits and
 * flushes. saveState packs the saved states and live fragments into a Bundle, and restoreState
 * rebuilds both lists from it. setPrimaryItem moves menu visibility to the current page.
 */
package com.seldenia.layou.ui.component;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FragmentStatePagerBase extends CustomPagerAdapter
{
  private FragmentTransaction curTransaction = null;
  /**
   * Saved state for each position; an entry stays null for a position that has never been
   * destroyed.
   */
  private ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
  /**
   * Live fragment for each position, null where the page is not currently instantiated.
   */
  private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
  private Fragment curFragment = null;
  private final FragmentManager fragmentManager;

  public FragmentStatePagerBase(FragmentManager manager)
  {
    this.fragmentManager = manager;
  }

  public abstract Fragment getItem(int position);

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    Fragment fragment;
    // A fragment already held for this position is reused without opening a transaction.
    if (this.fragments.size() > position)
    {
      fragment = this.fragments.get(position);
      if (fragment != null)
        return fragment;
    }
    if (this.curTransaction == null)
      this.curTransaction = this.fragmentManager.beginTransaction();
    fragment = getItem(position);
    // The state saved when this position was last destroyed seeds the new fragment.
    if (this.savedStates.size() > position)
    {
      Fragment.SavedState savedState = this.savedStates.get(position);
      if (savedState != null)
        fragment.setInitialSavedState(savedState);
    }
    // Pads the list with nulls so that set succeeds; size 2 and position 4 add three nulls.
    while (this.fragments.size() <= position)
      this.fragments.add(null);
    fragment.setMenuVisibility(false);
    this.fragments.set(position, fragment);
    this.curTransaction.add(container.getId(), fragment);
    return fragment;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    Fragment fragment = (Fragment)object;
    if (this.curTransaction == null)
      this.curTransaction = this.fragmentManager.beginTransaction();
    // Pads the saved-state list the same way before storing this page's state.
    while (this.savedStates.size() <= position)
      this.savedStates.add(null);
    this.savedStates.set(position, this.fragmentManager.saveFragmentInstanceState(fragment));
    this.fragments.set(position, null);
    this.curTransaction.remove(fragment);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return ((Fragment)object).getView() == view;
  }

  @Override
  public final void finishUpdate()
  {
    if (this.curTransaction != null)
    {
      this.curTransaction.commitAllowingStateLoss();
      this.curTransaction = null;
      this.fragmentManager.executePendingTransactions();
    }
  }

  @Override
  public final Parcelable saveState()
  {
    Bundle bundle = null;
    // A Bundle is created only when there is a saved state or a live fragment to store, so an
    // empty adapter returns null.
    if (this.savedStates.size() > 0)
    {
      bundle = new Bundle();
      Fragment.SavedState[] states = new Fragment.SavedState[this.savedStates.size()];
      this.savedStates.toArray(states);
      bundle.putParcelableArray("states", states);
    }
    int i = 0;
    while (i < this.fragments.size())
    {
      Fragment fragment = this.fragments.get(i);
      if (fragment != null)
      {
        if (bundle == null)
          bundle = new Bundle();
        // Keys f0, f1 and so on carry the position, which restoreState parses back.
        String key = "f" + i;
        this.fragmentManager.putFragment(bundle, key, fragment);
      }
      i++;
    }
    return bundle;
  }

  @Override
  public final void restoreState(Parcelable state, ClassLoader loader)
  {
    if (state != null)
    {
      Bundle bundle = (Bundle)state;
      // The class loader lets the bundle unparcel the Fragment.SavedState entries.
      bundle.setClassLoader(loader);
      Parcelable[] parcelables = bundle.getParcelableArray("states");
      // Both lists are cleared before refilling, so a restore replaces the current contents
      // instead of merging with them.
      this.savedStates.clear();
      this.fragments.clear();
      if (parcelables != null)
        for (int j = 0; j < parcelables.length; j++)
          this.savedStates.add((Fragment.SavedState)parcelables[j]);
      Iterator<String> iterator = bundle.keySet().iterator();
      while (iterator.hasNext())
      {
        String key = iterator.next();
        if (key.startsWith("f"))
        {
          // Key f3 gives index 3; the states key does not start with f, so it is skipped here.
          int index = Integer.parseInt(key.substring(1));
          Fragment fragment = this.fragmentManager.getFragment(bundle, key);
          if (fragment != null)
          {
            while (this.fragments.size() <= index)
              this.fragments.add(null);
            // Restored fragments start with menus hidden until setPrimaryItem picks one.
            fragment.setMenuVisibility(false);
            this.fragments.set(index, fragment);
          }
          else
          {
            Log.w("FragmentStatePagerAdapter", "Bad fragment at key " + key);
          }
        }
      }
    }
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object)
  {
    Fragment fragment = (Fragment)object;
    if (fragment != this.curFragment)
    {
      if (this.curFragment != null)
        this.curFragment.setMenuVisibility(false);
      if (fragment != null)
        fragment.setMenuVisibility(true);
      this.curFragment = fragment;
    }
  }
}
