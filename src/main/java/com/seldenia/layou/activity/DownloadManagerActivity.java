/*
 * Manages downloads in two tabs: in-progress (fragment 0) and finished (fragment 1), shown in a
 * TransformViewPager and switched by a NavTabBar. empty_download is shown whenever DownloadManager
 * reports no tasks. Two receivers drive refreshes. The app's own "state_download_added" and
 * "state_download_finished" broadcasts call refreshState. Package add and remove broadcasts resume
 * the finished-downloads fragment. The created flag makes the first onResume after onCreate skip a
 * refresh that onCreate already covered.
 */
package com.seldenia.layou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.seldenia.layou.R;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.NavTabBar;
import com.seldenia.layou.ui.component.PageChangeListener;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.ui.component.TransformViewPager;
import com.seldenia.layou.ui.fragment.BaseFragment;
import com.seldenia.layou.ui.fragment.Fragment_Downloaded;
import com.seldenia.layou.ui.fragment.Fragment_Downloading;

import java.util.ArrayList;

/**
 * Description:下载管理
 */
public class DownloadManagerActivity extends BaseColumnActivity {
	TransformViewPager viewPager;
	NavTabBar navTabBar;
	ArrayList<Fragment> fragments;

	/**
	 * True only from the end of onCreate until the first onResume, which clears it.
	 */
	private boolean created = false;

	@Override
	final void handleMessage(Message msg) {
	}

	@Override
	protected final void sendToHandler(Task2 task) {
	}

	/**
	 * 刷新状态
	 */
	public final void refreshState() {
		// The returned instance is discarded; getInstance is called before the static countTasks
		// here and in onCreate.
		DownloadManager.getInstance(this.getApplicationContext());
		// With zero tasks only the empty view is shown; the two lists are not refreshed and keep
		// their previous rows.
		if (DownloadManager.countTasks() == 0) {
			findViewById(R.id.empty_download).setVisibility(View.VISIBLE);

		} else {
			findViewById(R.id.empty_download).setVisibility(View.GONE);
			((Fragment_Downloading) this.fragments.get(0)).refreshList();
			((Fragment_Downloaded) this.fragments.get(1)).refreshList();
		}

	}

	/**
	 * Built at construction, before onCreate, and handed to the pager in onCreate.
	 */
	private PageChangeListener tabListener = new TabPageListener(this);

	@Override
	public final void onUserInfoBroadcast(final Context context,
			final Intent intent) {
		super.onUserInfoBroadcast(context, intent);
		String action = intent.getAction();
		if (android.content.Intent.ACTION_PACKAGE_ADDED.equals(action)
				|| android.content.Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			// onCreate sets fragments before viewPager, so a non-null viewPager means fragments is
			// filled; size above 1 guarantees index 1 exists.
			if (this.viewPager != null && this.fragments.size() > 1) {
				((BaseFragment) this.fragments.get(1)).onFrameResume();
			}
		} else if ("state_download_added".equals(action)
				|| "state_download_finished".equals(action)) {
			refreshState();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_downloadmanage);
		TitleBar bar = (TitleBar) this.findViewById(R.id.downloadmanage_titlebar);
		bar.bindActivity(this);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final int screenWidth = metrics.widthPixels;

		this.navTabBar = (NavTabBar) this
				.findViewById(R.id.downloadmanage_navtabbar);
		this.navTabBar.addNavChildText(getString(R.string.downloading), 0);
		this.navTabBar.addNavChildText(getString(R.string.downloaded), 0);
		// The pre-draw listener gets the screen width measured above.
		ViewTreeObserver vto = this.findViewById(
				R.id.downloadmanage_animation_layout).getViewTreeObserver();
		vto.addOnPreDrawListener(new PreDrawFinishListener(this, screenWidth));

		this.navTabBar.setOnNavTabSelectedListener(new DownloadItemListener(
				this));
		this.fragments = new ArrayList<Fragment>();
		BaseFragment fragmentDowning = new Fragment_Downloading();
		// Each fragment's arg1 equals its index in fragments and its page in the pager.
		fragmentDowning.setArg1(0);
		BaseFragment fragmentDowned = new Fragment_Downloaded();
		fragmentDowned.setArg1(1);

		this.fragments.add(fragmentDowning);
		this.fragments.add(fragmentDowned);

		this.viewPager = (TransformViewPager) findViewById(R.id.downloadmanage_pager);
		this.viewPager.setPageCount(fragments.size());
		this.viewPager.setFragmentAdapter(new DownloadPagerAdapter(this,
				getSupportFragmentManager()));
		this.viewPager.setPageChangeListener(this.tabListener);

		IntentFilter filter = new IntentFilter();
		filter.addAction("state_download_added");// 新下载添加action
		filter.addAction("state_download_finished");// 完成下载action
		this.registerPrimaryReceiver(filter);

		filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry package: URI data, so this filter matches them only because the
		// "package" scheme is added.
		filter.addDataScheme("package");
		this.registerSecondaryReceiver(filter);

		DownloadManager.getInstance(getApplicationContext());
		if (0 == DownloadManager.countTasks()) {
			this.findViewById(R.id.empty_download).setVisibility(View.VISIBLE);
		}

		Button guessButton = (Button) this.findViewById(R.id.downloadmanage_guess_button);
		guessButton.setOnClickListener(new DownloadToGuessListener(this));

		created = true;

	}

	@Override
	public void onResume() {
		super.onResume();
		// Later resumes, for example returning from another screen, refresh the empty view and
		// both lists.
		if (!created) {
			refreshState();
		}

		if (created)
			created = false;
	}
}
