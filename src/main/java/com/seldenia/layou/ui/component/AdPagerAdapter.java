/*
 * Pager adapter that builds one ad page for each item in the owning AdScrollView's list. Each page
 * shows a placeholder image and then the item's big logo through the view's image loader. Each
 * page carries its item as its tag and sends clicks to the view's shared listener. destroyItem
 * removes the page and clears its image.
 */
package com.seldenia.layou.ui.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

final class AdPagerAdapter extends CustomPagerAdapter
{
  final AdScrollView adScrollView;

  private AdPagerAdapter(AdScrollView scrollView)
  {
    adScrollView = scrollView;
  }

  AdPagerAdapter(AdScrollView scrollView, byte unused)
  {
    this(scrollView);
  }

  @Override
  public final int getCount()
  {
    return adScrollView.items.size();
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    View view = LinearLayout.inflate(adScrollView.getContext(), R.layout.listitem_game_detail_ad, null);
    ImageView imageView = (ImageView)view.findViewById(R.id.iv_ad);
    imageView.setImageResource(R.drawable.common_default);
    imageView.setTag(Integer.valueOf(position));
    ((TransformViewPager)container).addView(view, 0);
    AppNode appNode = (AppNode)adScrollView.items.get(position);
    // Without a loader, the placeholder image stays on the page.
    if (adScrollView.imageLoader != null)
      adScrollView.imageLoader.displayImage(appNode.bigLogoName, imageView, adScrollView.displayOptions);
    // Storing the item on the page view lets the shared click listener tell which ad was tapped.
    view.setTag(appNode);
    view.setOnClickListener(adScrollView.itemClickListener);
    return view;
  }

	@Override
	public final boolean isViewFromObject(View view, Object object) {
	      return view.equals(object);
	}
	  
  @Override
  public final int getItemPosition()
  {
    return -2;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    ((TransformViewPager)container).removeView((View)object);
    ImageView imageView = (ImageView)((View)object).findViewById(R.id.iv_ad);
    // Dropping the drawable releases the page's reference to the loaded bitmap once the page
    // leaves the pager.
    imageView.setImageDrawable(null);
  }
}
