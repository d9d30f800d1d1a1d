/*
 * Shows one app's detail screen: a tabbed pager of fragments, a bottom download/install/open
 * button, and collect and share actions. onCreate reads the app from the "catalog" extra, binds
 * the download views, picks three or four tabs by zOrder and registers receivers for download and
 * package broadcasts. Network tasks report through onTaskFinished, which queues them on handler.
 * handleMessage then applies detail and collect results itself and forwards fragment results to
 * the fragment at index task.priority. setupDownload rebuilds the bottom button from the installed
 * package, a downloaded file or a download task, and runs again on resume and on package changes.
 */
package com.seldenia.layou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.download.DownloadFormatter;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadProgress;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Badge;
import com.seldenia.layou.model.GameDetail;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.CollectionTask;
import com.seldenia.layou.ui.component.NavTabBar;
import com.seldenia.layou.ui.component.PageChangeListener;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.ui.component.TransformViewPager;
import com.seldenia.layou.ui.fragment.BaseFragment;
import com.seldenia.layou.ui.fragment.ContentCommentFragment;
import com.seldenia.layou.ui.fragment.ContentDetailFragment;
import com.seldenia.layou.ui.fragment.ContentLoveFragment;
import com.seldenia.layou.ui.fragment.ContentStrategyFragment;
import com.seldenia.layou.util.AppIntentUtil;

import java.util.ArrayList;

public class ContentActivity extends BaseSlidingFragmentActivity implements TaskListener2 {

	int screenWidth;
	GameDetail contentDetail;
	AppNode catalog;
	NavTabBar navTabBar;
	TransformViewPager viewPager;
	Context context;
	SlidingMessageHandler<ContentActivity> handler;
	/**
	 * Views of the bottom download area. onCreate fills them in before setupDownload first reads
	 * them.
	 */
	ContentViews downloadViews;
	/**
	 * setupTabs builds this list in the same order as the tabs, so a list index is also the tab
	 * and pager position.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	TitleBar titleBar;

	public final boolean isDownloaded() {
		return AppIntentUtil.isPackageInstalled(context.getApplicationContext(), catalog.appData.packageName);
	}

	/**
	 * Task for the current download, or null until setupDownload finds or creates one.
	 * onDownloadProgress reads its state.
	 */
	DownloadTask downloadTask = null;
	String fileName;

	/**
	 * Walks the view tree depth first, detaching each background drawable's callback and emptying
	 * each group after its children are visited. onDestroy runs it on the content root.
	 */
	private void recycleViews(View root) {
		if (root.getBackground() != null) {
			root.getBackground().setCallback(null);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				recycleViews(((ViewGroup) root).getChildAt(i));
			}
			((ViewGroup) root).removeAllViews();
		}
	}

	// 下载进度回调：更新进度条和百分比，完成后切换为安装
	static void onDownloadProgress(ContentActivity activity, int progress, int max) {
		// The bar's max is reset only when it changes. The percent text is written only while the
		// task's state is 0, so a paused task keeps its pending text. When progress reaches max,
		// for example 2048 of 2048, the button becomes install.
		ProgressBar bar = activity.downloadViews.progressBar;
		TextView text = activity.downloadViews.subtitleText;
		if (bar != null) {
			if (max != bar.getMax()) {
				bar.setMax(max);
			}
			bar.setProgress(progress);
		}
		if (text != null && activity.downloadTask.getState() == 0) {
			text.setText(DownloadFormatter.formatPercent(progress, max));
		}
		if (progress == max) {
			activity.bindDownloadButton();
		}
	}

	// 下载按钮点击：未开始则加入下载，下载中则暂停，暂停中则继续
	static void toggleDownload(ContentActivity activity, DownloadTask task, ContentViews views) {
		// Acts on the task's state. -1 queues the task with the manager and switches to the
		// progress layout, 0 pauses it and shows the pending text, and 1 resumes it. Any other
		// state is ignored.
		if (task.getState() == -1) {
			// getInstance is called before each static DownloadManager call here, and its result
			// is not used.
			DownloadManager.getInstance(activity.context.getApplicationContext());
			DownloadManager.addTask(task);
			updateProgress(task, views);
		} else if (task.getState() == 0) {
			task.pause();
			views.subtitleText.setText(R.string.main_state_download_pending);
		} else if (task.getState() == 1) {
			task.resume();
		}
	}

	/**
	 * Shows the label layout with the given text and hides the progress layout.
	 */
	private static void showStatus(ContentViews views, int statusId) {
		views.middleLayout.setVisibility(View.VISIBLE);
		views.topLayout.setVisibility(View.GONE);
		views.titleText.setText(statusId);
	}

	/**
	 * Picks the bottom button in this order: open if the package is installed, install if the apk
	 * is already in the download folder, otherwise download. Example: versionCode "A " and
	 * versionName " 2" give fileName "A2", checked as A2.apk under the download path.
	 */
	private void setupDownload(AppNode catalog, ContentViews views) {
		showStatus(views, R.string.game_detail_download);
		fileName = catalog.versionCode.trim() + catalog.appData.versionName.trim();
		if (AppIntentUtil.isPackageInstalled(context.getApplicationContext(), catalog.appData.packageName)) {
			views.titleText.setText(R.string.game_detail_open);
			views.bottomLayout.setOnClickListener(new OpenAppClickListener(this, catalog));
		} else if (AppIntentUtil.fileExists(AppConfig.getDownloadPath() + "/" + fileName + ".apk")) {
			views.titleText.setText(R.string.game_detail_install);
			views.bottomLayout.setOnClickListener(new InstallClickListener(this));
		} else {
			// 下载按钮
			String downloadKey = DownloadTask.buildKey(fileName, catalog.appData.downloadUrl);
			DownloadManager.getInstance(context.getApplicationContext());
			// A task the manager already holds under the same key is reused and its progress
			// shown. Otherwise a new task is built, carrying the app serialized as JSON.
			downloadTask = DownloadManager.findTaskById(downloadKey);
			if (downloadTask == null) {
				String json = AppNode.toJson(catalog);
				downloadTask = new DownloadTask(context.getApplicationContext(), fileName, catalog.appData.downloadUrl, ".apk", json, catalog.appData.packageName);
			} else {
				updateProgress(downloadTask, views);
			}
			// The listener and the click handler are bound again on every call, since
			// setupDownload also runs from onResume and from package broadcasts.
			downloadTask.listener = new DownloadCallback(this);
			views.bottomLayout.setOnClickListener(new ContentClickListener2(this, downloadTask, views));
		}
	}


	/**
	 * Switches to the progress layout and fills it from the task's stored progress. State 0 shows
	 * the percent, state 1 the pending text, and other states leave the text as it was.
	 */
	private static void updateProgress(DownloadTask task, ContentViews views) {
		views.middleLayout.setVisibility(View.GONE);
		views.topLayout.setVisibility(View.VISIBLE);
		String tag = task.getTag();
		DownloadProgress progress = task.getInfo();
		views.progressBar.setMax(progress.getTotal());
		views.progressBar.setProgress(progress.getProgress());
		views.progressBar.setTag(tag + "progress");

		if (task.getState() == 0) {
			views.subtitleText.setText(DownloadFormatter.formatPercent(progress.getProgress(), progress.getTotal()));
		} else if (task.getState() == 1) {
			views.subtitleText.setText(R.string.main_state_download_pending);
		}
	}

	/**
	 * Opens the system chooser for a plain-text share. The result returns to onActivityResult
	 * under activityRequestCode, and any exception is only printed.
	 */
	private void shareText(String title, String text) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			startActivityForResult(Intent.createChooser(intent, title), activityRequestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ContentPagerAdapter pagerAdapter;
	private ArrayList<AppNode> tabs;
	private final int activityRequestCode = 1000;

	private void setupTabs(ArrayList<AppNode> tabs) {
		// Records the display width in screenWidth.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		navTabBar = (NavTabBar) findViewById(R.id.navtabbar);
		navTabBar.setCurSelected(1);
		navTabBar.setOnNavTabSelectedListener(new ContentPageListener(this));
		findViewById(R.id.activity_content).getViewTreeObserver().addOnPreDrawListener(new ContentPreDrawListener(this));
		BaseFragment f;
		// Adds one tab label per node and picks the fragment class from nodeName. Each fragment
		// keeps its node through setTag, and fragments stays in tab order.
		for (AppNode node : tabs) {
			navTabBar.addNavChildText(node.versionCode, 0);
			f=null;
			if ("content_love".equals(node.nodeName)) {
				f = new ContentLoveFragment();
			} else if ("content_detail".equals(node.nodeName)) {
				f = new ContentDetailFragment();
			} else if ("content_strategy".equals(node.nodeName)) {
				f = new ContentStrategyFragment();
			} else if ("content_comment".equals(node.nodeName)) {
				f = new ContentCommentFragment();
			}
			f.setTag(node);
			fragments.add(f);
		}

		// The pager gets one page per fragment and opens at index 1. That is the detail tab in
		// both tab lists onCreate builds, matching the selected tab.
		pagerAdapter = new ContentPagerAdapter(this, getSupportFragmentManager());
		viewPager = (TransformViewPager) findViewById(R.id.child_pager);
		viewPager.setPageCount(fragments.size());
		viewPager.setPagerAdapter(pagerAdapter);
		viewPager.setPageChangeListener(pageListener);
		viewPager.setCurrentPage(1);
		navTabBar.setSelected(1, true);
	}

	/**
	 * Called when a download completes: shows the install label and makes the button install the
	 * file.
	 */
	final void bindDownloadButton() {
		showStatus(downloadViews, R.string.game_detail_install);
		downloadViews.bottomLayout.setOnClickListener(new InstallClickListener(this));
	}

	private void updateCollectButton() {
		if (contentDetail != null) {
			ImageButton button = (ImageButton) findViewById(R.id.btn_collect);
			// gameStatus 0 means not collected and shows the inactive icon; any other value shows
			// the active one.
			if (contentDetail.gameStatus == 0) {
				button.setImageResource(R.drawable.bg_collect_unactive);
			} else {
				button.setImageResource(R.drawable.bg_collect_active);
			}
		}
	}

	public final void updateCommentCount(int count) {
		// The comment tab is the last tab: index 2 in the three-tab layout (zOrder 0) and index 3
		// in the four-tab layout. Example: count 12 shows the comment label followed by "(12)".
		if (catalog.zOrder == 0) {
			((TextView) navTabBar.getNavChildView(2).findViewById(R.id.tv_nav_sub_view_text)).setText(getString(R.string.game_detail_comment) + "(" + count + ")");
		} else {
			((TextView) navTabBar.getNavChildView(3).findViewById(R.id.tv_nav_sub_view_text)).setText(getString(R.string.game_detail_comment) + "(" + count + ")");
		}
	}

	@Override
	public final void onUserInfoBroadcast(Context context, Intent intent) {
		super.onUserInfoBroadcast(context, intent);
		String action = intent.getAction();
		// Download broadcasts refresh the badge on the download button with the manager's task
		// count. A finished download hides the badge when no tasks remain.
		if ("state_download_added".equals(action)) {
			DownloadManager.getInstance(getApplicationContext());
			int size = DownloadManager.getTasks().size();
			this.titleBar.showBadgeText("btn_download", String.valueOf(size));
		} else if ("state_download_finished".equals(action)) {
			DownloadManager.getInstance(getApplicationContext());
			int size = DownloadManager.getTasks().size();
			if (size == 0) {
				this.titleBar.hideBadgeView("btn_download");
			} else {
				this.titleBar.showBadgeText("btn_download", String.valueOf(size));
			}
		} else if (("android.intent.action.PACKAGE_ADDED".equals(action)
				|| "android.intent.action.PACKAGE_REMOVED".equals(action)) && catalog != null) {
			// A package install or removal re-runs setupDownload, so the button can switch between
			// open, install and download.
			setupDownload(catalog, downloadViews);
		}
	}

	@Override
	protected final void handleMessage(Message msg) {
		try {
			Task2 task = (Task2) msg.obj;
			// The detail result is stored even when null. When present it drives the collect icon
			// and the comment count and sends two reports. Either way the task is passed to the
			// fragment at task.priority, as fragment actions are further down.
			if (task.queueIndex == CollectAction.detail) {
				// 获取应用详细信息
				contentDetail = (GameDetail) task.result;
				if (contentDetail != null) {
					updateCollectButton();
					contentDetail.gameId = catalog.nodeName;
					// 更新评论数
					updateCommentCount(contentDetail.gameFlags);
					ResultSender.getInstance(context).sendRequestWithParam("00004", catalog.nodeName);
					ResultDispatcher.getInstance(ContentActivity.this).request("00004",catalog.nodeName);	
				}
				((BaseFragment) fragments.get(task.priority)).onDataCallback(task);
			} else if (task.queueIndex != CollectAction.fragmentData && task.queueIndex != CollectAction.fragmentList
					&& task.queueIndex != CollectAction.fragmentPage && task.queueIndex != CollectAction.fragmentExtra) {
				// Only tasks that are neither detail nor one of the four fragment actions get
				// here, and only the collect action is handled.
				if (task.queueIndex == CollectAction.collect) {
					// 收藏
					if (task.running) {
						// priority 0 marks a completed collect, and any other value marks a
						// removal. On failure the task's label is shown instead.
						if (task.priority == 0) {
							// 变成已收藏
							contentDetail.gameStatus = 1;
							Toast.makeText(this, R.string.game_detail_collect_succeed, Toast.LENGTH_LONG).show();
						} else {
							// 变成未收藏
							contentDetail.gameStatus = 0;
							Toast.makeText(this, R.string.game_detail_collect_cancel, Toast.LENGTH_LONG).show();
						}
						updateCollectButton();
					} else {
						Toast.makeText(this, task.label, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				((BaseFragment) fragments.get(task.priority)).onDataCallback(task);
			}
		} catch (Exception e) {
			// Any exception while handling, such as a bad cast or index, is printed and the
			// message is dropped.
			e.printStackTrace();
		}
	}

	public final AppNode getCatalog() {
		return catalog;
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		Message msg = new Message();
		msg.obj = task;
		handler.sendMessage(msg);
	}

	/**
	 * Submits a CollectionTask for this app. If the app is not collected, badgeCount and
	 * sourceType are 0 to add it; otherwise both are 1 to remove it. Nothing happens until the
	 * detail has loaded.
	 */
	public void collect(View view) {
		if (contentDetail != null) {
			if (contentDetail.gameStatus == 0) {
				ArrayList<Badge> badges = new ArrayList<Badge>();
				Badge b = new Badge();
				b.badgeText = catalog.nodeName;
				b.badgeCount = 0;
				badges.add(b);

				CollectionTask task = new CollectionTask(this, 1);
				task.queueIndex = CollectAction.collect;
				task.requestMode = 1;
				task.sourceType = 0;
				task.payload = badges;
				task.submit();

			} else {
				ArrayList<Badge> badges = new ArrayList<Badge>();
				Badge b = new Badge();
				b.badgeText = catalog.nodeName;
				b.badgeCount = 1;
				badges.add(b);

				CollectionTask task = new CollectionTask(this, 1);
				task.queueIndex = CollectAction.collect;
				task.requestMode = 1;
				task.payload = badges;
				task.sourceType = 1;
				task.submit();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the share chooser started by shareText under activityRequestCode is handled.
		// RESULT_OK shows a toast and logs the same text.
		if (requestCode == activityRequestCode && resultCode == RESULT_OK) {
			Toast.makeText(this, R.string.game_detail_share_succeed, Toast.LENGTH_LONG).show();
			Log.e("info", getString(R.string.game_detail_share_succeed));
		}
	};

	boolean fromService = false;
	private PageChangeListener pageListener = new ContentPageChangeListener(this);

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_content);
		context = this;
		fromService = false;
		// fromService is read from the "formService" extra under that spelling and defaults to
		// false.
		fromService = getIntent().getBooleanExtra("formService", false);
		catalog = (AppNode) getIntent().getSerializableExtra("catalog");

		this.titleBar = (TitleBar) findViewById(R.id.activity_titlebar);
		this.titleBar.bindActivity(this);
		// catalog must be present, because it is dereferenced here and by setupDownload.
		this.titleBar.setDisplayName(catalog.versionCode);
		this.titleBar.setOnClickListener(new ContentClickListener(this));

		DownloadManager.getInstance(getApplicationContext());
		int size = DownloadManager.getTasks().size();
		// The download badge is shown only when the manager already holds tasks.
		if (size > 0) {
			this.titleBar.showBadgeText("btn_download", String.valueOf(size));
		}

		downloadViews = new ContentViews(this);
		downloadViews.bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
		downloadViews.middleLayout = (RelativeLayout) findViewById(R.id.layout_middle);
		downloadViews.topLayout = (RelativeLayout) findViewById(R.id.layout_top);
		downloadViews.titleText = (TextView) findViewById(R.id.title);
		downloadViews.subtitleText = (TextView) findViewById(R.id.subtitile);
		downloadViews.progressBar = (ProgressBar) findViewById(R.id.progressbar);
		setupDownload(catalog, downloadViews);

		// handler is set before the tabs and fragments are built, so tasks that finish later find
		// it in onTaskFinished.
		handler = new SlidingMessageHandler<ContentActivity>(this);
		// zOrder 0 builds three tabs (love, detail, comment). Any other value adds strategy before
		// comment, giving four. updateCommentCount depends on this layout.
		if (catalog.zOrder == 0) {

			this.tabs = new ArrayList<AppNode>();
			AppNode loveTab = new AppNode();
			loveTab.versionCode = getString(R.string.game_detail_love);
			loveTab.nodeName = "content_love";
			this.tabs.add(loveTab);
			AppNode detailTab = new AppNode();
			detailTab.versionCode = getString(R.string.game_detail_detail);
			detailTab.nodeName = "content_detail";
			this.tabs.add(detailTab);
			AppNode commentTab = new AppNode();
			commentTab.versionCode = getString(R.string.game_detail_comment);
			commentTab.nodeName = "content_comment";
			this.tabs.add(commentTab);
			setupTabs(this.tabs);
			
		} else {

			this.tabs = new ArrayList<AppNode>();
			AppNode loveTab = new AppNode();
			loveTab.versionCode = getString(R.string.game_detail_love);
			loveTab.nodeName = "content_love";
			this.tabs.add(loveTab);
			AppNode detailTab = new AppNode();
			detailTab.versionCode = getString(R.string.game_detail_detail);
			detailTab.nodeName = "content_detail";
			this.tabs.add(detailTab);
			AppNode strategyTab = new AppNode();
			strategyTab.versionCode = getString(R.string.game_detail_strategy);
			strategyTab.nodeName = "content_strategy";
			this.tabs.add(strategyTab);
			AppNode commentTab = new AppNode();
			commentTab.versionCode = getString(R.string.game_detail_comment);
			commentTab.nodeName = "content_comment";
			this.tabs.add(commentTab);
			setupTabs(this.tabs);
		}

		IntentFilter primaryFilter = new IntentFilter();
		primaryFilter.addAction("state_download_added");
		primaryFilter.addAction("state_download_finished");
		this.registerPrimaryReceiver(primaryFilter);

		IntentFilter secondaryFilter = new IntentFilter();
		secondaryFilter.addAction("android.intent.action.PACKAGE_ADDED");
		secondaryFilter.addAction("android.intent.action.PACKAGE_REMOVED");
		// Package broadcasts carry a package: data URI, so the filter needs this scheme to match
		// them.
		secondaryFilter.addDataScheme("package");
		this.registerSecondaryReceiver(secondaryFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		recycleViews(findViewById(R.id.activity_content));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on a screen opened with formService set first starts StartActivity when the
			// main activity isn't running. The key is consumed either way.
			if (fromService && !AppIntentUtil.isMainActivityRunning(context)) {
				Intent i = new Intent(context, StartActivity.class);
				context.startActivity(i);
			}
			finish();
			ret = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu calls toggle() and still passes the key to the base class.
			this.toggle();
			ret = super.onKeyDown(keyCode, event);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-runs setupDownload so the button reflects installs or downloads that happened while
		// the screen was hidden.
		if (this.catalog != null)
			setupDownload(catalog, downloadViews);
	}

	public void share(View view) {
		if (contentDetail != null) {
			String sf = getString(R.string.game_detail_share_content);
			String content;
			// Prefers gameLink and falls back to the download URL. Format arguments are name, link
			// and the app's own download link.
			if (contentDetail.gameLink != null && !"".equals(contentDetail.gameLink)) {
				content = String.format(sf, catalog.versionCode, contentDetail.gameLink, AppConfig.layouDownloadUrl);
				shareText(getString(R.string.game_detail_share), content);
			} else {
				content = String.format(sf, catalog.versionCode, catalog.appData.downloadUrl, AppConfig.layouDownloadUrl);
				shareText(getString(R.string.game_detail_share), content);
			}
				// After the chooser opens, two reports are sent with the app's nodeName, whether
				// or not the share completes.
				ResultSender.getInstance(context).sendRequestWithParam("00005", catalog.nodeName);
				ResultDispatcher.getInstance(context).request("00001",catalog.nodeName);	
		}
	}
}
