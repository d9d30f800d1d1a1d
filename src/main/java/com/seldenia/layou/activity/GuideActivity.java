/*
 * Four-page first-run guide in a ViewPager. onCreate inflates the four page layouts, attaches the
 * pager adapter to the pages list, fills the list and notifies the adapter, and then puts a
 * GuideSkipClickListener on the last page only. navigateAfterDelay posts a GuideNavigateRunnable
 * on the pager with a 300 ms delay, and startMainActivity opens MainActivity with this screen's
 * intent extras and then finishes the guide.
 */
package com.seldenia.layou.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pages;
	private View page1;
	private View page2;
	private View page3;
	private View page4;

	// Opens the main screen with the same extras and closes the guide
	static void startMainActivity(GuideActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		intent.putExtras(activity.getIntent());
		activity.startActivity(intent);
		activity.finish();
	}

	// Leaves the guide a moment after the tap on the last page
	final void navigateAfterDelay() {
		// The runnable is posted on the pager's handler, so it runs on the UI thread after 300 ms.
		viewPager.postDelayed(new GuideNavigateRunnable(this), 300L);
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		LayoutInflater flater = LayoutInflater.from(this);
		page1 = flater.inflate(R.layout.guide_page1, null);
		page2 = flater.inflate(R.layout.guide_page2, null);
		page3 = flater.inflate(R.layout.guide_page3, null);
		page4 = flater.inflate(R.layout.guide_page4, null);

		viewPager = (ViewPager) findViewById(R.id.guideView);

		pages = new ArrayList<View>();
		// The adapter is given the list while it is still empty; the four pages are added further
		// down.
		pagerAdapter = new ViewPagerAdapter(pages);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);

		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
		pages.add(page4);
		// Without this notify, the pager would not show the pages that were added after
		// setAdapter.
		pagerAdapter.notifyDataSetChanged();

		// Only page 4 reacts to taps; the first three pages can only be swiped.
		page4.setOnClickListener(new GuideSkipClickListener(this));

	}

	/**
	 * The three page-change callbacks are empty, so registering this activity as listener has no
	 * visible effect.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}
