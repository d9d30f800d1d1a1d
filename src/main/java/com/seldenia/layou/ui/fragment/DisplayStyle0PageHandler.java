/*
 * Handles a posted message by moving the ad carousel to its first real page, when there is more
 * than one page, and focusing the first indicator dot.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.seldenia.layou.ui.component.PageStateSmallView;

final class DisplayStyle0PageHandler extends Handler {
	final Fragment_DisplayStyle0 style;
	private final PageStateSmallView pageView;

	DisplayStyle0PageHandler(Fragment_DisplayStyle0 fragment_displaystyle0, PageStateSmallView pageView) {
		super();
		style = fragment_displaystyle0;
		this.pageView = pageView;
	}

	@Override
	public final void handleMessage(Message msg) {
		// With one page or fewer, the carousel position is left as it is and only the indicator is
		// reset.
		if (pageView.getTotalPages() > 1) {
			style.adScrollView.setCurrentItem(1); // 跳到第二个item，第一个item是倒数第一
		}
		pageView.setFocus(0);
	}
}
