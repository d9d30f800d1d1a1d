/*
 * Abstract base for this package's pager adapters, holding a DataSetObservable and no-op defaults
 * for updates, state saving and the primary item. Subclasses supply getCount and isViewFromObject.
 * They must also override instantiateItem and destroyItem, whose defaults throw
 * UnsupportedOperationException.
 */
package com.seldenia.layou.ui.component;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class CustomPagerAdapter
{
  DataSetObservable observable = new DataSetObservable();

  public abstract int getCount();

  public int getItemPosition()
  {
    // Default of -1 for every item; AdPagerAdapter returns -2 instead.
    return -1;
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  public void finishUpdate()
  {
  }

  public abstract boolean isViewFromObject(View view, Object object);

  public Parcelable saveState()
  {
    return null;
  }

  public void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  public void setPrimaryItem(ViewGroup container, int position, Object object)
  {
  }
}
