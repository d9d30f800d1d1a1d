/*
 * Serves the main activity's fragments to the view pager and starts each page's network load
 * lazily. The first time a page becomes primary, its fragment is marked as requesting, and a
 * menu-updates request is built from the channel at the same index and submitted. fragments and
 * channels must therefore be index-aligned.
 */
package com.seldenia.layou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.FragmentPagerBase;
import com.seldenia.layou.ui.fragment.BaseFragment;

/**
 * 句子: Fragment的创建. <br/>
 * 行为: 该类主要写的是，在创建pageview的适配器，使其加载指定的fragment.
 */
public final class MainPagerAdapter extends FragmentPagerBase {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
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

    @Override
    public final void setPrimaryItem(ViewGroup container, int position,
            Object object) {
        // The super call runs first so that the base adapter's handling of the primary item is
        // kept.
        super.setPrimaryItem(container, position, object);
        BaseFragment fragment = (BaseFragment) activity.fragments
                .get(position);
        // 0: 尚未请求网络数据, 1: 正在请求.
        if (fragment.getNetInitState() == 0) {
            // The fragment is marked 1 before the request is submitted, so swiping back to this
            // page while it loads does not submit a second request.
            fragment.setNetInitState(1);
            AppNode channel = (AppNode) activity.channels.get(position);
            Task2 task = activity.createRequest(MenuIds.menuUpdates,
                    channel.nodeName, channel.nodeVersion, channel.pageNumber);
            // For example, page 2 submits its request with priority 2.
            task.priority = position;// 优先级之分. 则是直接为pageindex.
            task.submit();
        }
    }
}
