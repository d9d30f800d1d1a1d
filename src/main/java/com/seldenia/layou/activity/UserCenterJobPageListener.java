/*
 * Keeps the title bar and tab bar in step with the pager. When a page is selected, the title shows
 * the matching tabTitles entry and that tab is selected, with false passed as the second argument.
 * Scroll events are ignored.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.PageChangeListener;

final class UserCenterJobPageListener implements PageChangeListener {

    final UserCenterJobActivity activity;

    UserCenterJobPageListener(UserCenterJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // tabTitles must hold an entry for every page index.
        activity.titleBar.setDisplayName(activity.tabTitles[position]);
        activity.navTabBar.setSelected(position, false);
    }

}
