/*
 * Keeps the pager in step with the tab bar: when the tab index changes, the activity's view pager
 * moves to the same page.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.OnIndexChangedListener;

final class AppManagerTabListener implements OnIndexChangedListener {
    final AppManagerActivity activity;

    AppManagerTabListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexChanged(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
