/*
 * Keeps a PageStateView indicator in step with a ViewPager: each newly selected page index is
 * passed to setFocus. Scroll progress and scroll state changes are ignored.
 */
package com.seldenia.layou.activity;

import android.support.v4.view.ViewPager;

import com.seldenia.layou.ui.component.PageStateView;

/**
 * 页面改变监听
 */
final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	
    final ContentImageBowserActivity activity;
	
	/**
	 * Indicator supplied by the caller; its focus follows the selected page.
	 */
	private final PageStateView pageStateView;
	
	ImagePageChangeListener(ContentImageBowserActivity activity, PageStateView pageStateView) {
		this.activity = activity;
		this.pageStateView = pageStateView;
	}
    
	@Override
	public final void onPageScrollStateChanged(int arg0) {}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public final void onPageSelected(int selectPage) {
		pageStateView.setFocus(selectPage);
	}
};
