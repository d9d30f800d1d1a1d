/*
 * Serves the user center job activity's fragments to the view pager. The page count and each page
 * come from the activity's fragments list at the moment of each call.
 */
package com.seldenia.layou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.seldenia.layou.ui.component.FragmentPagerBase;

/**
 * 句子: Fragment的创建. <br/>
 * 行为: 该类主要写的是，在创建pageview的适配器，使其加载指定的fragment.
 */
public final class UserCenterJobPagerAdapter extends FragmentPagerBase {
    final UserCenterJobActivity activity;

    public UserCenterJobPagerAdapter(UserCenterJobActivity activity,
            FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    /**
     * Unlike MainPagerAdapter, this override only calls the base class and starts no network
     * request.
     */
    @Override
    public final void setPrimaryItem(ViewGroup container, int position,
            Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
