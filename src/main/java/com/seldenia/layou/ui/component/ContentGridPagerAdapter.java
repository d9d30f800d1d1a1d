/*
 * Pager adapter that turns each item in the owning ContentRemmendView's list into a page holding a
 * four-column grid of that item's children. A FragmentContentDetailGridAdapter fills the grid
 * cells, using the view's context, image loader and display options. Taps go to a
 * GridItemClickListener, which reaches the view's context through this adapter.
 */
package com.seldenia.layou.ui.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seldenia.layou.R;
import com.seldenia.layou.adapter.FragmentContentDetailGridAdapter;
import com.seldenia.layou.model.AppNode;

final class ContentGridPagerAdapter extends CustomPagerAdapter
{
  final ContentRemmendView recommendView;

  private ContentGridPagerAdapter(ContentRemmendView view)
  {
    recommendView = view;
  }

  ContentGridPagerAdapter(ContentRemmendView view, byte unused)
  {
    this(view);
  }

  @Override
  public final int getCount()
  {
    return recommendView.items.size();
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    View view = LinearLayout.inflate(recommendView.getContext(), R.layout.listitem_pager_content_recommend, null);
    AppNode appNode = (AppNode)recommendView.items.get(position);
    FixedGridView gridView = (FixedGridView)view.findViewById(R.id.grid_content);
    gridView.setNumColumns(4);
    gridView.setAdapter(new FragmentContentDetailGridAdapter(recommendView.context, appNode.children, recommendView.imageLoader, recommendView.displayOptions));
    // Each page gets its own listener, and the listener needs only this adapter to find the
    // context that starts the next screen.
    gridView.setOnItemClickListener(new GridItemClickListener(this));
    ((TransformViewPager)container).addView(view, 0);
    return view;
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view.equals(object);
  }

  /**
   * Only the page view is removed; the grid inside it goes with it.
   */
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    ((TransformViewPager)container).removeView((View)object);
  }
}
