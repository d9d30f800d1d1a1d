/*
 * Switches the sliding menu's touch mode above the content by page and moves the tab bar's
 * highlight to the selected page; both scroll callbacks do nothing.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.PageChangeListener;

final class AppManagerPageListener implements PageChangeListener {

	final AppManagerActivity activity;
	
	AppManagerPageListener(AppManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
	
	@Override
	public final void onPageSelected(int position) {
		// Page 0 gets touch mode 1 and every other page gets mode 2.
		if(position == 0) {
			activity.getSlidingMenu().setTouchModeAbove(1);
		}
		else {
			activity.getSlidingMenu().setTouchModeAbove(2);
		}
		
		activity.tabBar.setSelected(position, false);
	}

}
