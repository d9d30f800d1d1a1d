/*
 * Reacts to tab page changes in DownloadManagerActivity: the first page sets the sliding menu's
 * touch mode to 1, every other page to 2, and the tab bar then marks the selected position.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.PageChangeListener;

final class TabPageListener implements PageChangeListener {

    final DownloadManagerActivity activity;

    TabPageListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 0) {
            activity.getSlidingMenu().setTouchModeAbove(1);
        } else {
            activity.getSlidingMenu().setTouchModeAbove(2);
        }
        activity.navTabBar.setSelected(position, false);
    }
}
