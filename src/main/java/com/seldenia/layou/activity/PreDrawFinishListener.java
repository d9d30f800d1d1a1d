/*
 * Before each draw pass, calls finishAdd on the activity's navigation tab bar with the stored
 * position and 0, then returns true so the drawing goes ahead.
 */
package com.seldenia.layou.activity;

import android.view.ViewTreeObserver;

final class PreDrawFinishListener implements ViewTreeObserver.OnPreDrawListener {

	final DownloadManagerActivity activity;
	private final int position;
	
	PreDrawFinishListener(DownloadManagerActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final boolean onPreDraw() {
		activity.navTabBar.finishAdd(position, 0);
		return true;
	}
}
