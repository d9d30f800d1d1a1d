/*
 * Builds a side menu panel with the user's avatar, name and count, badges for messages, downloads
 * and app management, a version label with an update hint, and click handlers on its entries.
 * onCreateView inflates the panel, attaches SlidingClickListener and LeftMenuClickListener, sets
 * badges from NewsDatabase and DownloadManager, and runs refreshVersionHint. onActivityCreated
 * then takes the image loader from a BaseSlidingFragmentActivity host and, if BootApp.settings is
 * set, fills the user area through setUserInfo. Other code updates the panel through setUserInfo,
 * showBadge and hideBadge.
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.BaseSlidingFragmentActivity;
import com.seldenia.layou.activity.LaYouService;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.db.NewsDatabase;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.model.UpdateInfo;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.ui.component.BadgeView;
import com.seldenia.layou.ui.component.LoadingCtroller;
import com.seldenia.layou.util.FileNameSplitter;

/**
 * 侧滑面板Fragment
 */
public class LeftSlidingFragment extends Fragment {
	private ImageView avatarView;
	private LinearLayout infoLayout;
	private TextView nameText;
	private TextView countText;
	private LoadingCtroller loadingView;
	UserInfo userInfo;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	BaseSlidingFragmentActivity slidingActivity;
	/**
	 * Listener passed with each avatar load, created in onCreateView.
	 */
	private EmptyImageLoadingListener imageListener;
	private ImageButton msgButton;
	private BadgeView msgBadge;
	private BadgeView downloadBadge;
	private BadgeView appManagerBadge;
	/**
	 * The inflated panel; refreshVersionHint looks views up in it, so it only works after
	 * onCreateView.
	 */
	View rootView;
	/**
	 * Set to true when refreshVersionHint finds a newer version, and reset to false each time the
	 * view is built.
	 */
	boolean hasUpdate;
	/**
	 * The update info last read from LaYouService during a version check.
	 */
	private UpdateInfo appVersion;
	/**
	 * Class name of the host activity, set only when the host is a BaseSlidingFragmentActivity.
	 */
	public String activityName;

	/**
	 * 刷新版本号和版本更新的提示，发现新版本时发送广播。
	 */
	public final void refreshVersionHint() {
		// 刷新版本号
		TextView txVersion = (TextView) rootView.findViewById(R.id.version_txt);
		// The label is the about_layou string, a space, then AppConfig.clientVersion.
		txVersion.setText(getString(R.string.about_layou) + " " + AppConfig.clientVersion);

		// 检测版本更新的B
		if (LaYouService.updateInfo != null) {
			appVersion = LaYouService.updateInfo;
			// Both version names are split by FileNameSplitter and only parts 0 and 1 are
			// compared. Part 0 decides, and part 1 breaks a tie: local part 0 lower shows the
			// hint, equal part 0 with local part 1 lower also shows it, and local part 0 higher
			// shows nothing.
			String[] localVersion = FileNameSplitter.splitFileName(new String(AppConfig.clientVersion));
			String[] newVersion = FileNameSplitter.splitFileName(appVersion.versionName);
			if (FileNameSplitter.compareVersionPart(localVersion[0], newVersion[0]) < 0) { // 发现新版本
				// Both newer-version branches show the hint, set hasUpdate and broadcast
				// titleUpdateAction; this method never hides the hint again.
				rootView.findViewById(R.id.imgHasUpdateHint).setVisibility(View.VISIBLE);
				hasUpdate = true;
				// On a new fragment, slidingActivity is still null when onCreateView calls this,
				// since onActivityCreated assigns it later, so that first check sends no
				// broadcast.
				if (slidingActivity != null) {
					// 发送广播通知升级
					slidingActivity.sendBroadcast(new Intent(AppConfig.titleUpdateAction));
				}
			} else if (FileNameSplitter.compareVersionPart(localVersion[0], newVersion[0]) == 0) {
				if (FileNameSplitter.compareVersionPart(localVersion[1], newVersion[1]) < 0) { // 发现新版本
					rootView.findViewById(R.id.imgHasUpdateHint).setVisibility(View.VISIBLE);
					hasUpdate = true;
					if (slidingActivity != null) {
						// 发送广播通知升级
						slidingActivity.sendBroadcast(new Intent(AppConfig.titleUpdateAction));
					}
				}
			}
		}
		// 检测版本更新的E
	}

	/**
	 * 设置用户信息
	 * 
	 * @param userInfo2
	 *            用户信息
	 */

	public final void setUserInfo(UserInfo userInfo2) {
		// A null argument leaves the panel as it is, loading indicator included.
		if (userInfo2 != null) {
			userInfo = userInfo2;
			// imageLoader comes from the host in onActivityCreated, so this must not run before
			// that.
			imageLoader.displayImage(userInfo.userLogo, avatarView, displayOptions, imageListener);
			// 设置用户名
			if (!TextUtils.isEmpty(userInfo.nickname)) {
				// An empty nickname shows an underlined login prompt, while setFlags(0) on a real
				// name clears the underline along with every other paint flag.
				nameText.setText(userInfo.nickname);
				nameText.getPaint().setFlags(0);
			} else {
				nameText.setText(getString(R.string.go_to_login) + ">>");
				nameText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}
			// 设置数量
			countText.setText(String.valueOf(userInfo.chilliCount) + "个");

			// By this point the count has been written, e.g. chilliCount 12 shows "12个"; the info
			// block and the success state appear only once a user has been set.
			infoLayout.setVisibility(View.VISIBLE);
			loadingView.success();
		}
	}

	/**
	 * 隐藏指定的按钮Id的Badge
	 * 
	 * @param btnId
	 *            按键id
	 */
	public final void hideBadge(String btnId) {
		// Accepted keys are "btn_msg", "btn_download" and "btn_app_manager"; any other key does
		// nothing.
		if ("btn_msg".equals(btnId)) {
			msgBadge.hide();
		} else if ("btn_download".equals(btnId)) {
			downloadBadge.hide();
		} else if ("btn_app_manager".equals(btnId)) {
			appManagerBadge.hide();
		}
	}

	/**
	 * @param btnId
	 *            按键id
	 * @param count
	 *            显示的数字
	 */
	public final void showBadge(String btnId, String count) {
		// The count text is shown exactly as given, such as "3"; the badges exist only after
		// onCreateView has run.
		if ("btn_msg".equals(btnId)) {
			msgBadge.setText(count);
			msgBadge.show();
		} else if ("btn_download".equals(btnId)) {
			downloadBadge.setText(count);
			downloadBadge.show();
		} else if ("btn_app_manager".equals(btnId)) {
			appManagerBadge.setText(count);
			appManagerBadge.show();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With any other host, slidingActivity, imageLoader and activityName stay null and the
		// user area is not filled.
		if (getActivity() instanceof BaseSlidingFragmentActivity) {
			slidingActivity = (BaseSlidingFragmentActivity) getActivity();
			imageLoader = slidingActivity.imageLoader;
			activityName = slidingActivity.getClass().getName();
			// When BootApp.settings is null, the user area keeps its loading state.
			if (BootApp.settings != null) {
				setUserInfo(BootApp.settings);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; this view is the panel returned to the framework.
		rootView = inflater.inflate(R.layout.fragment_left_slidingmenu, null);

		// The drawer avatar is shown while loading and for an empty URI, and loaded images are
		// cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.drawer_avatar)
				.showImageForEmptyUri(R.drawable.drawer_avatar).cacheInMemory(true).cacheOnDisc(true).build();
		// Reset before refreshVersionHint so that each new view starts without an update flag.
		hasUpdate = false;
		imageListener = new EmptyImageLoadingListener();

		// Runs before the other views are looked up, since it only needs rootView.
		refreshVersionHint();

		// header is only another name for rootView.
		View header = rootView;
		// 头像
		avatarView = (ImageView) header.findViewById(R.id.sliding_menu_header_avatar);
		// Each clickable view gets its own SlidingClickListener bound to this fragment.
		avatarView.setOnClickListener(new SlidingClickListener(this));

		infoLayout = (LinearLayout) header.findViewById(R.id.sliding_menu_info_layout);
		// 用户名显示框
		nameText = (TextView) header.findViewById(R.id.sliding_menu_header_txt_name);
		nameText.setOnClickListener(new SlidingClickListener(this));
		countText = (TextView) header.findViewById(R.id.sliding_menu_header_txt_point);

		loadingView = (LoadingCtroller) header.findViewById(R.id.sliding_menu_header_setting_loading);

		// 消息按钮 start
		msgButton = (ImageButton) header.findViewById(R.id.sliding_menu_header_btn_msg);
		msgButton.setOnClickListener(new SlidingClickListener(this));
		// 消息按钮的Badge
		msgBadge = new BadgeView(getActivity(), msgButton);
		msgBadge.setBackgroundResource(R.drawable.badge_ifaux);
		msgBadge.setBadgePosition(4);

		// The unread count is read once, when the view is built: for example, 5 shows "5" on the
		// message badge and 0 hides it.
		int countUnread = NewsDatabase.getInstance(getActivity()).countUnread();
		if (countUnread > 0) {
			showBadge("btn_msg", countUnread + "");
		} else {
			hideBadge("btn_msg");
		}
		// 消息按钮 end

		((LinearLayout) header.findViewById(R.id.sliding_menu_header_setting_about))
				.setOnClickListener(new SlidingClickListener(this));

		((LinearLayout) header.findViewById(R.id.sliding_menu_header_btn_mypoint))
				.setOnClickListener(new SlidingClickListener(this));

		// The settings, about, points, app manager and download entries use SlidingClickListener,
		// while the five menu tabs below use LeftMenuClickListener.
		header.findViewById(R.id.sliding_menu_header_btn_setting).setOnClickListener(new SlidingClickListener(this));

		// 应用管理 Start
		ImageView imgAppManager = (ImageView) header.findViewById(R.id.sliding_menu_setting_app_manager);
		// The app manager badge is created here but only appears when showBadge is called with
		// "btn_app_manager".
		appManagerBadge = new BadgeView(getActivity(), imgAppManager);
		appManagerBadge.setBackgroundResource(R.drawable.badge_ifaux);
		appManagerBadge.setBadgePosition(2);
		header.findViewById(R.id.sliding_menu_header_setting_app_manager).setOnClickListener(
				new SlidingClickListener(this));
		// 应用管理 end

		// 下载 Start
		ImageView imgDownload = (ImageView) header.findViewById(R.id.sliding_menu_setting_download);
		downloadBadge = new BadgeView(getActivity(), imgDownload);
		downloadBadge.setBackgroundResource(R.drawable.badge_ifaux);
		downloadBadge.setBadgePosition(2);

		// The returned instance is not kept; the call is made before the static getTasks() is
		// read.
		DownloadManager.getInstance(getActivity());
		int downCount = DownloadManager.getTasks().size();

		// With no tasks, no show or hide call is made and the download badge stays as it was
		// created.
		if (downCount > 0) {
			showBadge("btn_download", downCount + "");
		}

		/************ menu标签切换事件 Start****************** */
		((LinearLayout) header.findViewById(R.id.sliding_drawer_ly_cloudnews)) //
				.setOnClickListener(new LeftMenuClickListener(this));
		((LinearLayout) header.findViewById(R.id.sliding_drawer_ly_my_favority)) //
				.setOnClickListener(new LeftMenuClickListener(this));
		((LinearLayout) header.findViewById(R.id.sliding_drawer_ly_my_exchange)) //
				.setOnClickListener(new LeftMenuClickListener(this));
		((LinearLayout) header.findViewById(R.id.sliding_drawer_ly_my_download)) //
				.setOnClickListener(new LeftMenuClickListener(this));
		((LinearLayout) header.findViewById(R.id.sliding_drawer_ly_fresh)) //
				.setOnClickListener(new LeftMenuClickListener(this));
		/************ 标签切换事件 END****************** */

		header.findViewById(R.id.sliding_menu_header_setting_download)
				.setOnClickListener(new SlidingClickListener(this));
		// 下载 end
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the display options built in onCreateView.
		displayOptions = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
