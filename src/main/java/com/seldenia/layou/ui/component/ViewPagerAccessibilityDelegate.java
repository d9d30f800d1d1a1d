/*
 * Accessibility delegate that reports TransformViewPager as the class name and exposes page
 * scrolling. Node info marks the pager scrollable and adds forward or backward actions based on
 * the adapter count and the current item. performAccessibilityAction checks the same bounds before
 * moving one page with setCurrentItem.
 */
package com.seldenia.layou.ui.component;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

final class ViewPagerAccessibilityDelegate extends AccessibilityDelegateCompat {
	
	final TransformViewPager pager;

	ViewPagerAccessibilityDelegate(TransformViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onInitializeAccessibilityEvent(View view,
			AccessibilityEvent accessibilityEvent) {
		super.onInitializeAccessibilityEvent(view, accessibilityEvent);
		accessibilityEvent.setClassName(TransformViewPager.class.getName());
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View view,
			AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
		super.onInitializeAccessibilityNodeInfo(view,
				accessibilityNodeInfoCompat);
		accessibilityNodeInfoCompat.setClassName(TransformViewPager.class.getName());
		// The pager is scrollable only when it has an adapter with more than one page; a null
		// adapter or a count of 1 gives false.
		accessibilityNodeInfoCompat.setScrollable(((TransformViewPager)this.pager).pagerAdapter != null
				&& ((TransformViewPager)this.pager).pagerAdapter.getCount() > 1);
		// Forward needs currentItem in 0..count-2 and backward needs 1..count-1. With count 3,
		// item 0 gets only forward, item 1 gets both, and item 2 gets only backward.
		if (((TransformViewPager)this.pager).pagerAdapter != null && this.pager.currentItem >= 0
				&& this.pager.currentItem < ((TransformViewPager)this.pager).pagerAdapter.getCount() - 1) {
			accessibilityNodeInfoCompat
					.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
		}
		if (((TransformViewPager)this.pager).pagerAdapter != null && this.pager.currentItem > 0
				&& this.pager.currentItem < ((TransformViewPager)this.pager).pagerAdapter.getCount()) {
			accessibilityNodeInfoCompat
					.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
		}
	}

	/**
	 * Called by the pager after the view's own handling (the support delegate has no such call).
	 */
	public final boolean performAccessibilityAction(View view, int action,
			Bundle arguments) {
		// Any other action returns false. Each case rechecks its bounds, so an action offered
		// earlier is refused if the adapter or the item has changed since.
		switch (action) {
		default:
			return false;
		case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
			if (((TransformViewPager)this.pager).pagerAdapter != null
					&& this.pager.currentItem >= 0
					&& this.pager.currentItem < ((TransformViewPager)this.pager).pagerAdapter.getCount() - 1) {
				// Moves exactly one page, and true tells the caller that the action was handled.
				this.pager.setCurrentItem(this.pager.currentItem + 1);
				return true;
			} else {
				return false;
			}
		}
		case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
			if (((TransformViewPager)this.pager).pagerAdapter != null
					&& this.pager.currentItem > 0
					&& this.pager.currentItem < ((TransformViewPager)this.pager).pagerAdapter.getCount()) {
				this.pager.setCurrentItem(this.pager.currentItem - 1);
				return true;
			} else {
				return false;
			}
		}
		}
	}
}
