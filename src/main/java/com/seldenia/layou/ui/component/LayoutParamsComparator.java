/*
 * Sort order for TransformViewPager children; it casts raw Objects to View and to its
 * LayoutParams.
 */
package com.seldenia.layou.ui.component;

import android.view.View;

import java.util.Comparator;

/**
 * Orders child views: non-decor views first, then by position.
 */
final class LayoutParamsComparator implements Comparator {
	@Override
	public final int compare(Object leftObj, Object rightObj) {
		final TransformViewPager.LayoutParams lp = (TransformViewPager.LayoutParams) ((View) leftObj).getLayoutParams();
		final TransformViewPager.LayoutParams rp = (TransformViewPager.LayoutParams) ((View) rightObj).getLayoutParams();
		// Decor views sort after non-decor views. Otherwise a left position of 3 against a right
		// position of 1 returns 2, which places the left view later.
		return lp.isDecor != rp.isDecor ? (lp.isDecor ? 1 : -1) : lp.position - rp.position;
	}
}
