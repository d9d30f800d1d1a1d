/*
 * Each time the view tree is about to draw, finishes the ContentActivity's navTabBar with its
 * screenWidth, and returns true so the draw goes ahead.
 */
package com.seldenia.layou.activity;

import android.view.ViewTreeObserver;

final class ContentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ContentActivity contentActivity;

    ContentPreDrawListener(ContentActivity activity) {
	this.contentActivity = activity;
    }

    @Override
    public final boolean onPreDraw() {
	this.contentActivity.navTabBar.finishAdd(this.contentActivity.screenWidth, 0);
	return true;
    }
}
