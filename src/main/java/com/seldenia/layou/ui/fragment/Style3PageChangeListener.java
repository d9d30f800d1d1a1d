/*
 * Acts only on page selection; the items list keeps the real cards between two copies, so real
 * card k sits at page k + 1 and matches dot k.
 */
package com.seldenia.layou.ui.fragment;

import android.support.v4.view.ViewPager;

import com.seldenia.layou.model.AppNode;

import java.util.ArrayList;

/**
 * Wraps the banner cards around (the first and last pages are copies) and moves the page dots.
 */
final class Style3PageChangeListener implements ViewPager.OnPageChangeListener {
	final Fragment_DisplayStyle3 fragment;

	Style3PageChangeListener(Fragment_DisplayStyle3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int index) {
		ArrayList<AppNode> cards = fragment.pagerView.getItems();
		// With five items (three real), selecting 0 jumps without animation to page 3 and dot 2;
		// selecting 4 jumps to page 1 and dot 0; page 2 focuses dot 1.
		if (index == 0) { // 向左循环
			fragment.pagerView.setCurrentItem(cards.size() - 2, false);
			fragment.pageState.setFocus(cards.size() - 3);
		} else if (index == cards.size() - 1) { // 向右循环
			fragment.pagerView.setCurrentItem(1, false);
			fragment.pageState.setFocus(0);
		} else {
			fragment.pageState.setFocus(index - 1);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
