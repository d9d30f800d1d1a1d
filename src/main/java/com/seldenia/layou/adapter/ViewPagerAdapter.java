/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * ViewPager and returns that same view as the page key, destroyItem removes it again, and
 * isViewFromObject compares by identity.
 */
package com.seldenia.layou.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * ViewPager适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;
	
	public ViewPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}
	
	/**
	 * 销毁Item
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
	
	/**
	 * 获取ViewPager Item数量
	 */
	@Override
	public int getCount() {
		// A null list gives zero pages instead of throwing.
		return views != null ? views.size() : 0;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		// Returning the view itself is what lets isViewFromObject match a page with ==.
		return views.get(position);
	}
	
	/**
	 * 判断对象是否与ViewAdapter创建对象相同
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
}
