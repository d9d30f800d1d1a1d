package com.seldenia.layou.activity;

import com.seldenia.slidingmenu.lib.SlidingMenu;

final class MainMenuOpenedListener implements SlidingMenu.OnOpenedListener {

	// Instance Variables ----------------------------------------------------
	final MainActivity activity;

	// Constructors ----------------------------------------------------------
	MainMenuOpenedListener(final MainActivity activity) {
		this.activity = activity;
	}

	// OnOpenedListener ------------------------------------------------------
	@Override
	public final void onOpened() {
		// The version hint in the menu is refreshed every time the menu finishes opening.
		activity.leftFragment.refreshVersionHint();
	}
}
