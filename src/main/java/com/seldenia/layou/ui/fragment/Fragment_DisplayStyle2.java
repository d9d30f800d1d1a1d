/*
 * Hosts one tab per child of a column node, each tab backed by a DisplayStyle2_ItemFragment page
 * in a pager. The first result (menuUpdates) builds the tab bar, the child fragments and the pager
 * adapter, then posts the screen width to Style2TabHandler after 200 ms. Later menuAbout and
 * menuFeedback results are handed to the child fragment at index task.state. onFrameResume is
 * forwarded only to the child on the current page.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldenia.layou.R;
import com.seldenia.layou.activity.BaseColumnActivity;
import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.ui.component.NavTabBar;
import com.seldenia.layou.ui.component.TransformViewPager;

import java.util.ArrayList;

public class Fragment_DisplayStyle2 extends BaseFragment{

	BaseColumnActivity activity;
	
	NavTabBar navTabBar;
	TransformViewPager viewPager;
	LoadingCtroller loader;
	
	ArrayList<AppNode> items;
	ArrayList<Fragment> fragments;
	AppNode column;
	int styleId;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (getActivity() instanceof BaseColumnActivity) {
			activity = (BaseColumnActivity) getActivity();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		column = (AppNode) tag;
		styleId = (Integer) arg1;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.page_tab, null, true);
		navTabBar = (NavTabBar) v.findViewById(R.id.tab);
		navTabBar.setShowIndexImg(false);
		navTabBar.setTextColorState(new int[]{-6118750, -11513776});
		navTabBar.setOnNavTabSelectedListener(new DisplayStyle2TabSelectedListener(this));
		viewPager = (TransformViewPager) v.findViewById(R.id.pager);
		viewPager.addOnPageChangeListener(new Style2PageChangeListener(this));
		loader = (LoadingCtroller) v.findViewById(R.id.loading_loader_tab);
		loader.setOnReloadListener(new Style2ReloadListener(this));
		return v;
	}

	@Override
	public void onDataCallback(Task2 task) {
		if (task.queueIndex == MenuIds.menuUpdates) {
			if (task.running) {
				AppNode result = (AppNode) task.result;
				ArrayList<AppNode> children = result.children;
				if (items == null) {
					items = new ArrayList<AppNode>();
				}
				items.addAll(children);
				if (fragments == null) {
					fragments = new ArrayList<Fragment>();
				}
				
				// One tab and one child per entry in items. Each child gets its node as tag, its
				// position as arg1 and styleId as arg2.
				for (int i=0;i < items.size();i++) {
					AppNode itemNode = items.get(i);
					navTabBar.addNavChildText(itemNode.versionCode, R.drawable.tab_indicator);
					DisplayStyle2_ItemFragment itemFragment = new DisplayStyle2_ItemFragment();
					itemFragment.setTag(itemNode);
					itemFragment.setArg1(i);
					itemFragment.setArg2(styleId);
					fragments.add(itemFragment);
				}
				// The page count is set before the adapter is attached.
				viewPager.setPageCount(fragments.size());
				Style2PagerAdapter pagerAdapter = new Style2PagerAdapter(this, getActivity().getSupportFragmentManager());
				viewPager.setAdapter(pagerAdapter);
				
				//获取屏幕宽度
				DisplayMetrics metrics = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
				
				// Width of the default display in pixels.
				int dw = metrics.widthPixels;
				Style2TabHandler styleTabHandler = new Style2TabHandler(this, dw);
				styleTabHandler.sendEmptyMessageDelayed(0, 200);

				setNetInitState(2);
				loader.success();
				navTabBar.setVisibility(View.VISIBLE);
			} else {
				setNetInitState(3);
				loader.fail();
			}
		}
		else if (task.queueIndex == MenuIds.menuAbout || task.queueIndex == MenuIds.menuFeedback) {
			// task.state indexes fragments, which matches the position each child received as
			// arg1. fragments stays null until the first page has loaded.
			BaseFragment fragment = (BaseFragment) fragments.get(task.state);
			fragment.onDataCallback(task);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onFrameResume() {
		super.onFrameResume();
		
		// Only the child on the visible page is resumed.
		if (viewPager != null && fragments != null && !fragments.isEmpty()) {
			BaseFragment fragment = (BaseFragment) fragments.get(viewPager.getCurrentItem());
			fragment.onFrameResume();
		}
	}
}
