package com.seldenia.layou.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.FragmentPagerBase;

/**
 * One DisplayStyle2_ItemFragment per sub-tab. The first time a page becomes primary its list is
 * requested on the menuAbout queue; priority is the channel's page and state the sub-tab index.
 */
final class Style2PagerAdapter extends FragmentPagerBase {
	final Fragment_DisplayStyle2 fragment;

	Style2PagerAdapter(Fragment_DisplayStyle2 fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		return fragment.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return fragment.fragments.get(position);
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		BaseFragment item = (BaseFragment) fragment.fragments.get(position);
		// 0: 尚未请求网络数据, 1: 正在请求.
		if (item.getNetInitState() == 0) {
			item.setNetInitState(1);
			AppNode child = fragment.items.get(position);
			Task2 task = fragment.activity.createRequest(MenuIds.menuAbout, child.nodeName,
					child.nodeVersion, child.pageNumber);
			task.priority = fragment.styleId;
			task.state = position;
			task.submit();
		}
	}
}
