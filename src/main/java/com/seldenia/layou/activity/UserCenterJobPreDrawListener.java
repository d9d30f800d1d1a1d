/*
 * On each pre-draw pass, tells the job screen's navigation tab bar to finish adding the tab at the
 * stored position, with zero as the second argument.
 */
package com.seldenia.layou.activity;

import android.view.ViewTreeObserver;

final class UserCenterJobPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    final UserCenterJobActivity activity;

    private final int position;

    UserCenterJobPreDrawListener(UserCenterJobActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onPreDraw() {
        activity.navTabBar.finishAdd(position, 0);
        return true;
    }
}
