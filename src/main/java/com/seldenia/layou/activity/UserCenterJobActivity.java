/*
 * Hosts three job pages (pepper, reward and lottery) in a pager kept in step with a tab bar and
 * the title. The "NavTab" extra picks the starting tab for the title, the tab bar and the pager.
 * "UserInfo" is handed only to the pepper page. refresh() posts a message whose handling jumps
 * back to the first tab. Back closes the screen unless the lottery page is showing and says not to
 * exit.
 */
package com.seldenia.layou.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.seldenia.layou.R;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.ui.component.NavTabBar;
import com.seldenia.layou.ui.component.PageChangeListener;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.ui.component.TransformViewPager;
import com.seldenia.layou.ui.fragment.Fragment_AchieveReward;
import com.seldenia.layou.ui.fragment.Fragment_GoldLottery;
import com.seldenia.layou.ui.fragment.Fragment_PickingPepper;

import java.util.ArrayList;

public class UserCenterJobActivity extends BaseActivity {

	TitleBar titleBar;
	NavTabBar navTabBar;
	TransformViewPager viewPager;
	
	private ActivityWeakHandler<UserCenterJobActivity> handler;
	
	/**
	 * Page order fixes the tab indexes: 0 pepper, 1 reward, 2 lottery. Back handling indexes this
	 * list by the selected tab.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private UserInfo userInfo;
	String[] tabTitles = null;
	
	private PageChangeListener pageListener = new UserCenterJobPageListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter_job);
		
		
		// Must be 0, 1 or 2, since it indexes tabTitles below. A missing extra gives 0.
		int defaultTab = getIntent().getIntExtra("NavTab", 0);
		userInfo = (UserInfo)getIntent().getSerializableExtra("UserInfo");
		
		tabTitles = new String[] { getString(R.string.usercenter_pepper),
				getString(R.string.usercenter_reward), getString(R.string.usercenter_lottery) };
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        
		titleBar = (TitleBar)this.findViewById(R.id.usercenter_job_title_bar);
		titleBar.setDisplayName(tabTitles[defaultTab]);
		titleBar.bindActivity(this);
		
		navTabBar = (NavTabBar)this.findViewById(R.id.usercenter_job_nav_bar);
		navTabBar.setCurSelected(defaultTab);
		navTabBar.setOnNavTabSelectedListener(new UserCenterJobTabListener(this));
		
		// The screen width in pixels, read before layout, is handed to a pre-draw listener on the
		// tab bar layout.
		this.findViewById(R.id.usercenter_job_tabbar_layout).getViewTreeObserver().addOnPreDrawListener(
				new UserCenterJobPreDrawListener(this, screenWidth));
		
		for(int i = 0; i < tabTitles.length; i++) {
			navTabBar.addNavChildText(tabTitles[i], 0);
		}
		
		Fragment_PickingPepper fragment_Pepper = Fragment_PickingPepper.newInstance(userInfo);
		Fragment_AchieveReward fragment_Reward = new Fragment_AchieveReward();
		Fragment_GoldLottery fragment_Lottery = new Fragment_GoldLottery();
		
		fragments.add( fragment_Pepper);
		fragments.add( fragment_Reward);
		fragments.add( fragment_Lottery);
		
		viewPager = (TransformViewPager)this.findViewById(R.id.usercenter_job_viewpager);
		// A limit equal to the page count keeps all three fragments alive while off screen.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(new UserCenterJobPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(pageListener);
		// Opens on the tab chosen by NavTab, the same index given to the title and the tab bar.
		viewPager.setCurrentItem(defaultTab);
		
		// Created last, so refresh() works only after onCreate has finished.
		this.handler = new ActivityWeakHandler<UserCenterJobActivity>(this);
	}
	
	/**
	 * Posts message 0; handleMessage then selects tab 0.
	 */
	public final void refresh() {
		handler.sendEmptyMessage(0);
	}
	
	@Override
	final void handleMessage(BaseActivity activity, Message msg) {
		// 切换到第一个标签页
		navTabBar.setSelected(0, true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// The selected tab position indexes fragments. An out-of-range position throws,
				// and the catch below closes the screen.
				Fragment fragment = fragments.get(navTabBar.getCurrentSelectedPosition());
				if(fragment instanceof Fragment_GoldLottery) {
					// On the lottery page the fragment decides. If isExitAcitivy returns false,
					// back is consumed without closing.
					if(((Fragment_GoldLottery)fragment).isExitAcitivy()) {
						finish();
					}
				}
				else {
					finish();
				}
			}
			catch(Exception e) {
				//判断array索引超过了长度会抛处异常
				finish();
			}
			// Back is always consumed here, so the default back handling never runs.
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
