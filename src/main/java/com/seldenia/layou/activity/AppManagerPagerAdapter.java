/*
 * Feeds a view pager from the app manager activity's fragments list. The page count and each
 * page's fragment are read from that list at the moment of each call, so the pager shows whatever
 * the list holds.
 */
package com.seldenia.layou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.seldenia.layou.ui.component.FragmentPagerBase;

/**
 * 句子: Fragment的创建. <br/>
 * 行为: 该类主要写的是，在创建pageview的适配器，使其加载指定的fragment.
 */
public final class AppManagerPagerAdapter extends FragmentPagerBase {
    final AppManagerActivity activity;

    public AppManagerPagerAdapter(AppManagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The size is read from the list on every call, not cached.
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // The position must lie within the list, or get throws IndexOutOfBoundsException.
        return activity.fragments.get(position);
    }
}
