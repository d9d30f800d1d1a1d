/*
 * Keeps the sliding menu and the tab bar in step with the content pager: each page selection sets
 * the menu's touch mode and marks the matching tab.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.PageChangeListener;

/** 内容页切换监听回调类 */
final class ContentPageChangeListener implements PageChangeListener {
	/** 持有内容界面活动引用 */
	final ContentActivity activity;

	/** 初始化 */
	ContentPageChangeListener(ContentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll state and offset callbacks are left empty; only the final selection is acted on.
	 */
	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// Only position 0 gets mode 1; every other page gets mode 2, so the menu's swipe does not
		// compete with paging beyond the first page.
		if (position == 0) {
			// 第一页时侧滑菜单可全屏滑动
			activity.getSlidingMenu().setTouchModeAbove(1);
		} else {
			// 其他页禁止侧滑菜单滑动
			activity.getSlidingMenu().setTouchModeAbove(2);
		}
		// 所选位置设置为当前位置
		activity.navTabBar.setSelected(position, false);
	}

}
