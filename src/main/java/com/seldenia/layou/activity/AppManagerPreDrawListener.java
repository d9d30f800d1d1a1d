/*
 * On each pre-draw pass, tells the app manager's tab bar to finish adding the tab at the stored
 * position, with zero as the second argument.
 */
package com.seldenia.layou.activity;

import android.view.ViewTreeObserver;

final class AppManagerPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    final AppManagerActivity activity;

    private final int position;

    AppManagerPreDrawListener(AppManagerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onPreDraw() {
        activity.tabBar.finishAdd(position, 0);
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
