/*
 * Any message, whatever it carries, puts the banner back on its first real card: the pager moves
 * only when there is more than one page, and the dot indicator always focuses index 0.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.seldenia.layou.ui.component.PageStateSmallView;

final class DisplayStyle1PageHandler extends Handler {
	final Fragment_DisplayStyle1 style;
	private final PageStateSmallView pageView;

	DisplayStyle1PageHandler(Fragment_DisplayStyle1 fragment_displaystyle1, PageStateSmallView pageView) {
		super();
		style = fragment_displaystyle1;
		this.pageView = pageView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (pageView.getTotalPages() > 1) {
			style.adScrollView.setCurrentItem(1); // 跳到第二个item，第一个item是倒数第一
		}
		pageView.setFocus(0);
	}
}
