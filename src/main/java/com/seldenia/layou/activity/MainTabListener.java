/*
 * When the tab index changes, moves the main activity's view pager to the same page.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.OnIndexChangedListener;

final class MainTabListener implements OnIndexChangedListener {
    final MainActivity activity;

    MainTabListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public  final void onIndexChanged(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
