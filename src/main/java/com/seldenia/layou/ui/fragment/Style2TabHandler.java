package com.seldenia.layou.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Lays the sub-tabs out over the screen width once they are added.
 */
final class Style2TabHandler extends Handler {
	final Fragment_DisplayStyle2 fragment;
	private final int screenWidth;

	Style2TabHandler(Fragment_DisplayStyle2 fragment, int screenWidth) {
		super();
		this.fragment = fragment;
		this.screenWidth = screenWidth;
	}

	@Override
	public final void handleMessage(Message msg) {
		fragment.navTabBar.finishAdd(screenWidth, 0);
	}
}
