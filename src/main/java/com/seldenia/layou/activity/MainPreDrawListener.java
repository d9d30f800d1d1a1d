/*
 * On each pre-draw pass, tells the main activity's navigation tab bar to finish adding the tab at
 * the stored position, with zero as the second argument.
 */
package com.seldenia.layou.activity;

import android.view.ViewTreeObserver;

final class MainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MainActivity activity;

    private final int position;

    MainPreDrawListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onPreDraw() {
        activity.navTabBar.finishAdd(position, 0);
        // Returning true lets drawing go ahead.
        return true;
    }
}
