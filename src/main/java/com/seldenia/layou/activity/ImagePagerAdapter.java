/*
 * Supplies the image browser's ViewPager with one inflated page per screenshot in the activity's
 * images list. instantiateItem inflates a page, wires its image view to the activity's click
 * listener, asks the activity's image loader to display the screenshot with the shared options and
 * listener, then adds the page to the pager. The page view itself is returned as the page key,
 * which is why isViewFromObject compares by identity and destroyItem removes that same view. No
 * pager state is saved or restored.
 */
package com.seldenia.layou.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.model.GameScreenshot;
import com.seldenia.layou.ui.component.RecyclingImageView;

/**
 * 图片内容适配器
 *
 */
final class ImagePagerAdapter extends PagerAdapter {

	final ContentImageBowserActivity activity;
	
	public ImagePagerAdapter(ContentImageBowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View)object);
	}

	@Override
	public final void finishUpdate(View view) {}

	@Override
	public final int getCount() {
		// The page count follows the activity's list, so pages exist only for entries already in
		// it.
		return activity.images.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// The base PagerAdapter reports every page as unchanged, so notifyDataSetChanged does not
		// rebuild pages that already exist.
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View view, int position) {
		Log.e("info", "instantiateItem=="+position);
		View imagelayout = activity.getLayoutInflater().inflate(R.layout.layout_bootpage_pagergallery,null);
		GameScreenshot screenshot = activity.images.get(position);
		RecyclingImageView tv_pic = (RecyclingImageView) imagelayout.findViewById(R.id.recycling_image);
		tv_pic.setOnClickListener(activity.clickListener);
		activity.imageLoader.displayImage(screenshot.screenshotCaption, tv_pic, activity.imageOptions, activity.loader);
		Log.e("info", "showImageItem.imageurl=="+screenshot.screenshotCaption);
		try {
			((ViewPager) view).addView(imagelayout);
		} catch (Exception e) {
		}
		return imagelayout;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View view) {}
}
