/*
 * Page listener for MainActivity's pager that keeps the sliding-menu touch mode and the tab bar in
 * step with the selected page. Once paging goes idle, it resumes the page now shown, stops the one
 * left behind and records the shown page in activity.currentIndex.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.PageChangeListener;
import com.seldenia.layou.ui.fragment.BaseFragment;

final class MainPageChangeListener implements PageChangeListener {

	// Instance Variables ----------------------------------------------------
	final MainActivity activity;

	// Constructors ----------------------------------------------------------
	MainPageChangeListener(final MainActivity activity) {
		this.activity = activity;
	}

	// OnPageChangeListener --------------------------------------------------
	@Override
	public final void onPageScrolled(final int position, final float percentage, final int offset) {
	}

	@Override
	public final void onPageSelected(final int position) {
		// the sliding menu may only be dragged open from the first page
		if (position == 0) {
			activity.getSlidingMenu().setTouchModeAbove(1);
		} else {
			activity.getSlidingMenu().setTouchModeAbove(2);
		}
		activity.navTabBar.setSelected(position, false);
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
		// 0: idle
		if (state == 0) {
			final int current = activity.viewPager.getCurrentIndex();
			// Only fragments whose getNetInitState() returns 2 receive the resume or stop call.
			final BaseFragment currentFragment = (BaseFragment) activity.fragments.get(activity.viewPager.getCurrentIndex());
			if (currentFragment.getNetInitState() == 2) {
				currentFragment.onFrameResume();
			}
			if (current != activity.currentIndex) {
				final BaseFragment previousFragment = (BaseFragment) activity.fragments.get(activity.currentIndex);
				if (previousFragment.getNetInitState() == 2) {
					previousFragment.onFrameStop();
				}
			}
			// currentIndex is set last because the previous fragment is looked up by its old
			// value. For example, settling on page 2 from page 0 resumes fragment 2, stops
			// fragment 0 and then stores 2.
			activity.currentIndex = current;
		}
	}
}
