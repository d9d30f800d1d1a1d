package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.ui.component.PageChangeListener;

/**
 * Keeps the sub-tabs in step with the pager and refreshes the page shown once the pager rests.
 */
final class Style2PageChangeListener implements PageChangeListener {
	final Fragment_DisplayStyle2 fragment;

	Style2PageChangeListener(Fragment_DisplayStyle2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrolled(int position, float percentage, int offset) {
	}

	@Override
	public final void onPageSelected(int position) {
		fragment.navTabBar.setSelected(position, false);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// 0: idle
		if (state == 0) {
			fragment.onFrameResume();
		}
	}
}
