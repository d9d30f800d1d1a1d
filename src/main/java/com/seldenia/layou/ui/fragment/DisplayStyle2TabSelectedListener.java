package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.ui.component.OnIndexChangedListener;

/**
 * Maps a sub-tab index straight to the pager page with the same index.
 */
final class DisplayStyle2TabSelectedListener implements OnIndexChangedListener {
	final Fragment_DisplayStyle2 fragment;

	DisplayStyle2TabSelectedListener(Fragment_DisplayStyle2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onIndexChanged(int index) {
		fragment.viewPager.setCurrentItem(index);
	}
}
