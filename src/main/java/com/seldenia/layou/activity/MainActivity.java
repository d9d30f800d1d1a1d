/*
 * Builds the main screen: a tab bar and a pager with one fragment per channel AppNode, taken from
 * the "channels" extra or from a menuHome task result. Task results reach the handler through
 * sendToHandler, and handleMessage routes them by queueIndex to channel setup, the user info
 * refresh, a fragment's data callback or the pulse reply. The pulse reply may start
 * checkClientUpdate, which reuses a downloaded APK of the expected size or offers an update
 * dialog. Broadcasts about downloads, app updates, messages, packages and the network update the
 * badges through the shared ActivityFlags counters or refresh the visible fragment. Back pressed
 * twice within two seconds exits, optionally clearing the cache first on a background thread.
 */
package com.seldenia.layou.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.DisplayStyle;
import com.seldenia.layou.base.ButtonIds;
import com.seldenia.layou.base.DialogIds;
import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.base.SettingKeys;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.FileUtils;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Group;
import com.seldenia.layou.model.UpdateInfo;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.service.UploadBinder;
import com.seldenia.layou.service.UploadService;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task2.PulseRequest;
import com.seldenia.layou.task2.SetUserInfoTask;
import com.seldenia.layou.ui.component.NavTabBar;
import com.seldenia.layou.ui.component.PageChangeListener;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.ui.component.TransformViewPager;
import com.seldenia.layou.ui.fragment.BaseFragment;
import com.seldenia.layou.ui.fragment.Fragment_DisplayStyle0;
import com.seldenia.layou.ui.fragment.Fragment_DisplayStyle1;
import com.seldenia.layou.ui.fragment.Fragment_DisplayStyle2;
import com.seldenia.layou.ui.fragment.Fragment_DisplayStyle3;
import com.seldenia.layou.ui.fragment.Fragment_DisplayStyle4;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.FileNameSplitter;
import com.seldenia.layou.util.PackageUtil;
import com.seldenia.layou.util.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 应用主界面，使用 TransformViewPager 承载各一级菜单对应的 Fragment，并带有 SlidingMenu 菜单。
 * 
 */
public class MainActivity extends BaseColumnActivity {

	/**
	 * 标题的功能按钮相对屏幕左上角的坐标
	 */
	private static int[] downLocation = new int[2];

	/**
	 * Receives the Messages built in sendToHandler; it is created in onCreate before any task is
	 * started.
	 */
	SlidingMessageHandler<MainActivity> handler;

	private TitleBar titleBar;

	NavTabBar navTabBar;

	/**
	 * Null until setupChannels runs, which is why the code reading the current page checks it
	 * first.
	 */
	TransformViewPager viewPager;

	/**
	 * 一级菜单集合
	 */
	ArrayList<AppNode> channels;

	/**
	 * 等待对话框
	 */
	private ProgressDialog progressDialog;

	/**
	 * 客户端更新提示框
	 */
	AlertDialog updateDialog;

	/**
	 * Read only in onDestroy, where a null value skips stopping the upload service.
	 */
	UploadBinder uploadService;

	/**
	 * View分页显示器集合
	 */
	ArrayList<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>();

	/**
	 * 当前选中页
	 */
	int currentIndex = 0;

	/**
	 * View分页改变监听类
	 */
	private PageChangeListener pageChangeListener = new MainPageChangeListener(
			this);

	/**
	 * 首页，需要双击才能退出
	 */
	private long lastBackPressTime = 0;

	/**
	 * 服务器最新版本客户端相关数据
	 */
	UpdateInfo updateInfo = null;

	/**
	 * 上传服务绑定标识
	 */
	boolean isServiceBound = false;

	/**
	 * 上传服务连接监听对象
	 */
	ServiceConnection serviceConnection = new MainServiceConnection(this);

	/**
	 * The "menu" dot shows when any ActivityFlags counter is non-zero or loaded is set. Each flag
	 * must be updated before this is called.
	 */
	private void updateBadges() {
		// For example, two pending downloads (pageIndex 2) keep the dot visible even after
		// pageCount falls to 0.
		if (ActivityFlags.pageIndex != 0 || ActivityFlags.pageCount != 0
				|| ActivityFlags.selectedTab != 0 || ActivityFlags.loaded) {
			this.titleBar.showBadgeText("menu", "");
		} else {
			this.titleBar.hideBadgeView("menu");
		}
	}

	/**
	 * 初始化一级菜单内容
	 * 
	 * @param nodes 一级菜单集合
	 */
	private void setupChannels(ArrayList<AppNode> nodes) {
		DisplayMetrics metric = new DisplayMetrics();
		// The screen width in pixels goes to the pre-draw listener that sizes the tabs.
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;

		navTabBar = (NavTabBar) findViewById(R.id.tabhost);
		navTabBar.setOnNavTabSelectedListener(new MainTabListener(this));

		// 等待tab键状态图片加载完毕后再初始化tab键的宽度
		ViewTreeObserver vto = findViewById(R.id.of_title_bar)
				.getViewTreeObserver();
		vto.addOnPreDrawListener(new MainPreDrawListener(this, width));

		// 初始化分页显示视图集合
		for (int i = 0; i < nodes.size(); i++) {
			AppNode node = nodes.get(i);
			// Each node's versionCode is passed as its tab text, so the tab order equals the list
			// order.
			navTabBar.addNavChildText(node.versionCode, 0);

			BaseFragment fragment = null;
			// The fragment class is picked by comparing childCount with the five DisplayStyle
			// values; a fragment exists only when one of them matches.
			if (node.childCount == DisplayStyle.style0) {
				fragment = new Fragment_DisplayStyle0();
			} else if (node.childCount == DisplayStyle.style1) {
				fragment = new Fragment_DisplayStyle1();
			} else if (node.childCount == DisplayStyle.style2) {
				fragment = new Fragment_DisplayStyle2();
			} else if (node.childCount == DisplayStyle.style3) {
				fragment = new Fragment_DisplayStyle3();
			} else if (node.childCount == DisplayStyle.style4) {
				fragment = new Fragment_DisplayStyle4();
			}
			fragment.setTag(node);
			fragment.setArg1(i);
			// The fragments list follows tab order, and handleMessage indexes it with
			// task.priority, so that value must be a valid page position.
			fragments.add(fragment);
		}

		// 初始化分页显示器
		viewPager = (TransformViewPager) findViewById(R.id.main_vPager);
		// With no nodes the pager gets no adapter and stays empty.
		if (fragments.size() > 0) {
			// An offscreen limit equal to the page count keeps every fragment alive while the user
			// swipes between pages.
			viewPager.setOffscreenPageLimit(fragments.size());
			viewPager.setAdapter(new MainPagerAdapter(this,
					getSupportFragmentManager()));
			viewPager.addOnPageChangeListener(this.pageChangeListener);
		}
	}

	/**
	 * Copies the title bar's saved screen position into the caller's array, which needs at least
	 * two slots; it reads (0,0) until handleMessage captures the position.
	 */
	public static void fetchDownLocation(int[] location) {
		location[0] = downLocation[0];
		location[1] = downLocation[1];
	}

	/**
	 * 检查已下载的新版本安装包，大小一致时启动上传服务，否则弹出客户端更新提示框
	 */
	private void checkClientUpdate() {
		// When the pulse reply has not been seen in this instance, the update info shared through
		// LaYouService is used instead.
		if (MainActivity.this.updateInfo == null) {
			MainActivity.this.updateInfo = LaYouService.updateInfo;
		}
		if (MainActivity.this.updateInfo != null) {
			// Any earlier binding is released first, since the download may be bound again below.
			if (isServiceBound) {
				unbindService(serviceConnection);
				isServiceBound = false;
			}

			// For example, a versionName of "2.1" gives the storage path plus
			// "/layou-download/LaYouNet_v2.1.apk".
			final String filePath = AppIntentUtil.buildStoragePath(
					MainActivity.this, "/layou-download/")
					+ "LaYouNet_v"
					+ MainActivity.this.updateInfo.versionName
					+ ".apk";// 获取即将下载的文件目录
			if (AppIntentUtil.fileExists(filePath)) {// 如果下载目录下已经存在
				// 获取已经下载客户端文件，判断其大小，如果与下载包相等，则直接去上传

				File fileLoad = new File(filePath);
				long localSize = FileUtils.fileLength(fileLoad);
				String fileSize = MainActivity.this.updateInfo.appSize;// 远程下载文件大小
				long remootSize = 0;
				if (fileSize != null) {
					// A missing appSize counts as 0; a non-numeric one makes the Long constructor
					// throw NumberFormatException.
					remootSize = new Long(fileSize);
				}

				Log.d("MainActivity", "本地文件大小："
						+ localSize + "，下载文件大小：" + remootSize);

				// A file whose size equals the server's appSize counts as fully downloaded, so the
				// upload service is started and bound and no dialog appears; any other size
				// deletes the file and falls through to the dialog.
				if (localSize == remootSize) {
					Intent intent = new Intent(MainActivity.this,
							UploadService.class);
					startService(intent);
					bindService(intent, serviceConnection, BIND_AUTO_CREATE);
					return;
				} else {
					fileLoad.getAbsoluteFile().delete();
				}
			}

			updateDialog = new AlertDialog.Builder(MainActivity.this).create();
			updateDialog.setCanceledOnTouchOutside(false);
			updateDialog.setView(new EditText(MainActivity.this));
			updateDialog.show();
			Window window = updateDialog.getWindow();
			// The dialog_update layout is installed on the window after show(), and its views are
			// then looked up from that window.
			window.setContentView(R.layout.dialog_update);

			TextView labelInfo = (TextView) window.findViewById(R.id.labelInfo);
			labelInfo.setText(MainActivity.this.updateInfo.description);
			Button update_ok = (Button) window.findViewById(R.id.update_ok);
			update_ok.setOnClickListener(new UploadClickListener(
					MainActivity.this));
			Button update_cancel = (Button) window
					.findViewById(R.id.update_cancel);
			update_cancel
					.setOnClickListener(new CancelDialogClickListener(this));
		}
	}

	@Override
	public final void onUserInfoBroadcast(Context context, Intent intent) {
		super.onUserInfoBroadcast(context, intent);

		// Each action handled here was added to one of the two filters registered in onCreate.
		String action = intent.getAction();

		if ("state_download_added".equals(action)) {
			// The instance is obtained before the static task list is read; the returned value
			// itself is not kept.
			DownloadManager.getInstance(getApplicationContext());
			int taskCount = DownloadManager.getTasks().size();
			// An added event that leaves no tasks leaves the badges untouched.
			if (taskCount == 0) {
				return;
			}
			// pageIndex carries the download count into updateBadges, so it is set before the
			// call.
			ActivityFlags.pageIndex = taskCount;
			this.updateBadges();
			titleBar.showBadgeText("btn_download",
					String.valueOf(taskCount));
			leftFragment.showBadge("btn_download",
					String.valueOf(taskCount));
		} else if ("state_download_finished".equals(action)) {
			DownloadManager.getInstance(getApplicationContext());
			int taskCount = DownloadManager.getTasks().size();
			ActivityFlags.pageIndex = taskCount;
			updateBadges();

			if (taskCount == 0) {
				titleBar.hideBadgeView("btn_download");
				leftFragment.hideBadge("btn_download");
			} else {
				ActivityFlags.pageIndex = taskCount;
				titleBar.showBadgeText("btn_download",
						String.valueOf(taskCount));
				leftFragment.showBadge("btn_download",
						String.valueOf(taskCount));
			}
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)
				|| Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			// The data is "package:<name>"; the pending updates are kept by the bare name.
			String appName = intent.getData().getSchemeSpecificPart();

			// The guard skips the refresh when the pager is missing or the current index has no
			// fragment.
			if (viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
				BaseFragment fragment = (BaseFragment) fragments.get(viewPager
						.getCurrentItem());
				// The fragment is refreshed only when it reports a net init state of 2.
				if (fragment.getNetInitState() == 2) {
					fragment.onFrameResume();
				}
			}
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				// Only an install clears the pending update for that name; a removal does not.
				PackageUtil.onPendingUpdateDone(appName);
			}
		} else if ("app_local_update".equals(action)
				|| "app_service_update".equals(action)) {
			// A missing needUpdateCount counts as 0, which hides the app manager badges.
			int needCount = intent.getIntExtra("needUpdateCount", 0);
			ActivityFlags.pageCount = needCount;
			this.updateBadges();
			if (needCount != 0) {
				titleBar.showBadgeText("btn_app_manager",
						String.valueOf(needCount));
				leftFragment.showBadge("btn_app_manager",
						String.valueOf(needCount));
			} else {
				titleBar.hideBadgeView("btn_app_manager");
				leftFragment.hideBadge("btn_app_manager");
			}
		} else if (AppConfig.titleUpdateAction.equals(action)) {
			// Nothing in this class sets loaded back to false, so after this action the menu dot
			// stays on.
			ActivityFlags.loaded = true;
			this.updateBadges();
		} else if (AppConfig.sysNewsUpdateAction.equals(action)) {
			int count = intent.getIntExtra("unReadCount", 0);
			ActivityFlags.selectedTab = count;
			this.updateBadges();
			if (count != 0) {
				leftFragment.showBadge("btn_msg",
						String.valueOf(count));
			} else {
				leftFragment.hideBadge("btn_msg");
			}
		} else if ("com.seldenia.bgy.network_changed".equals(action)) {
			// The visible fragment is told about the change only when BootApp.networkType is not 7
			// and the page exists.
			if (BootApp.networkType != 7
					&& viewPager != null
					&& fragments.size() > viewPager.getCurrentItem()) {
				BaseFragment fragment = (BaseFragment) fragments.get(viewPager
						.getCurrentItem());
				if (fragment.getNetInitState() == 2) {
					fragment.onNetChanged();
				}
			}
		}
	}

	@Override
	protected final void handleMessage(Message message) {

		// A what of -1 ends the activity after dismissing the cache-clearing dialog created in
		// onKeyDown.
		if (message.what == -1) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			finish();// 关闭等待对话框并退出
		} else {
			Task2 task = (Task2) message.obj;
			if (task.queueIndex == MenuIds.menuHome) {// 加载tab键下的内容
				if (task.running) {
					AppNode ni = (AppNode) task.result;
					// A menuHome result carries a root AppNode whose children become the channels.
					setupChannels(ni.children);
				}
			} else if (task.queueIndex == DialogIds.dialogCancel) {// 刷新用户登陆信息
				if (task.running) {
					UserInfo n = (UserInfo) task.result;
					BootApp.settings = n;
					Intent i = new Intent("update_userinfo");
					getApplicationContext().sendBroadcast(i);
				}
			} else if (task.queueIndex == MenuIds.menuUpdates
					|| task.queueIndex == MenuIds.menuSettings
					|| task.queueIndex == MenuIds.menuLogin
					|| task.queueIndex == MenuIds.menuLogout
					|| task.queueIndex == MenuIds.menuShare
					|| task.queueIndex == MenuIds.menuAbout
					|| task.queueIndex == MenuIds.menuFeedback
					|| task.queueIndex == MenuIds.menuHelp) {// 更新指定选项卡
				// (0,0) means the title bar position has not been captured yet, so it is read
				// once, on the first fragment callback.
				if (downLocation[0] == 0 && downLocation[1] == 0) {
					titleBar.getDownLocationOnScreen(downLocation);
				}
				// task.priority selects the page whose fragment receives the result.
				BaseFragment fragment = (BaseFragment) fragments
						.get(task.priority);
				fragment.onDataCallback(task);
			} else if (task.queueIndex == ButtonIds.buttonOk) {// 心跳请求返回
				if (task.running) {
					Group cf = (Group) task.result;
					// The update info is also stored in LaYouService so that checkClientUpdate can
					// fall back to it later.
					updateInfo = cf.header;
					LaYouService.updateInfo = updateInfo;
					if (updateInfo != null) {
						// Only the first two parts are compared, as numbers when both parts
						// are numeric, otherwise as strings.
						String[] cv = FileNameSplitter.splitFileName(new String(
								AppConfig.clientVersion));// 客户端当前版本
						String[] sv = FileNameSplitter
								.splitFileName(updateInfo.versionName);// 服务器最新版本
						// For example, client parts 2,3 against server parts 2,4: the first parts
						// are equal and 3 is less than 4, so the check runs; 3,0 against 2,9 runs
						// nothing.
						if (FileNameSplitter.compareVersionPart(cv[0], sv[0]) < 0) {// 有版本大的更新
							checkClientUpdate();
						} else if (FileNameSplitter.compareVersionPart(cv[0], sv[0]) == 0) {// 有更新,小版本
							if (FileNameSplitter.compareVersionPart(cv[1], sv[1]) < 0) {
								checkClientUpdate();
							}
						}
					}

				}
			}
		}
	}

	@Override
	protected final void sendToHandler(Task2 task) {
		// Wraps the task as message.obj; handleMessage reads it back unless what is -1.
		Message m = new Message();
		m.obj = task;
		handler.sendMessage(m);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		// The handler has to exist before the tasks started later in onCreate can report back.
		handler = new SlidingMessageHandler<MainActivity>(this);

		// 加载应用主界面标题
		titleBar = (TitleBar) findViewById(R.id.of_title);
		titleBar.bindActivity(this);
		titleBar.setOnClickListener(new MainClickListener(this));

		// 获取下载任务的个数
		DownloadManager.getInstance(getApplicationContext());
		// Pending downloads show their count and the menu dot directly, without going through
		// ActivityFlags.
		int pendingCount = DownloadManager.getTasks().size();
		if (pendingCount > 0) {
			titleBar.showBadgeText("btn_download",
					String.valueOf(pendingCount));
			titleBar.showBadgeText("menu", "");
		}

		// 加载一级菜单列表
		if (getIntent().getExtras().containsKey("channels")) {
			channels = (ArrayList<AppNode>) getIntent()
					.getSerializableExtra("channels");

			setupChannels(channels);
		}

		// 注册下载、应用更新、消息及网络变化广播接收者
		IntentFilter filter = new IntentFilter();
		filter.addAction("state_download_added");
		filter.addAction("state_download_finished");
		filter.addAction("app_local_update");
		filter.addAction("app_service_update");
		filter.addAction(AppConfig.titleUpdateAction);
		filter.addAction(AppConfig.sysNewsUpdateAction);
		filter.addAction("com.seldenia.bgy.network_changed");

		registerPrimaryReceiver(filter);

		// 注册安装、卸载广播接收者
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package add and remove broadcasts carry package: URIs, and the filter matches them only
		// with this data scheme.
		packageFilter.addDataScheme("package");

		registerSecondaryReceiver(packageFilter);

		// 初始化用户信息原数据、刷新用户登陆信息
		SetUserInfoTask m = new SetUserInfoTask(this, 3);
		m.queueIndex = DialogIds.dialogCancel;
		TaskExecutor.getInstance().execute(m);
		getSlidingMenu().setOnOpenedListener(new MainMenuOpenedListener(this));
		if (getIntent().getBooleanExtra("ClientUpdateFormService", false)) {
			checkClientUpdate();
		}
		if (getIntent().getBooleanExtra("formService", false)) {
			// Launches from the service are forwarded by catalogType: 30 opens GameBoxActivity and
			// 1 opens ContentActivity, passing on the matching extras.
			if (getIntent().getIntExtra("catalogType", 0) == 30) {
				Intent intent = new Intent(MainActivity.this,
						GameBoxActivity.class);
				intent.putExtra("formService",
						getIntent().getBooleanExtra("formService", false));
				intent.putExtra("GameCatalog",
						getIntent().getSerializableExtra("GameCatalog"));
				intent.putExtra("IsGameBox",
						getIntent().getBooleanExtra("IsGameBox", false));
				startActivity(intent);
			} else if (getIntent().getIntExtra("catalogType", 0) == 1) {
				Intent intent = new Intent(MainActivity.this,
						ContentActivity.class);
				intent.putExtra("formService",
						getIntent().getBooleanExtra("formService", false));
				intent.putExtra("catalog",
						getIntent().getSerializableExtra("catalog"));
				startActivity(intent);
			}
		}

		// 默认第一次打开的时候 发送一次心跳信息（打开应用的时候）
		PulseRequest task = new PulseRequest(this);
		// The buttonOk tag routes the pulse reply to the version check in handleMessage.
		task.queueIndex = ButtonIds.buttonOk;
		TaskExecutor.getInstance().execute(task);
		ResultDispatcher.getInstance(this).request("00006", "");
		ResultDispatcher.getInstance(this).request("00007", "");
		// 发送本地应用更新广播
		this.sendBroadcast(new Intent("app_local_update"));
		// 线程连接设置
		if (Build.VERSION.SDK_INT > 9) {
			// permitAll turns off StrictMode checks for the calling thread, here the main thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (isServiceBound) {
			unbindService(serviceConnection);
		}
		// The upload service is stopped only while its binder reports an active download.
		if (uploadService != null && uploadService.isDownloading()) {
			stopService(new Intent(MainActivity.this, UploadService.class));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A second press within 2000 ms exits. For example, presses at 0 ms and 1500 ms exit,
			// while a second press at 2500 ms only shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast.makeText(getApplicationContext(),
						R.string.exit_notice_info, Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				boolean isClearCache = PreferenceUtils.getSystemSetting(
						getApplicationContext(), SettingKeys.settingCleanCache);
				if (isClearCache) {
					// The dialog cannot be cancelled; LoadDataThread does the clearing, and the
					// what == -1 branch of handleMessage later dismisses this dialog and finishes.
					progressDialog = ProgressDialog.show(this, null,
							getString(R.string.clear_cache_tip), false, false);
					LoadDataThread ldt = new LoadDataThread(MainActivity.this);
					ldt.start();
				} else {
					finish();
					BootApp.getInstance().onTerminate();
				}
			}
			// Back is always consumed here; the menu key toggles the sliding menu and is still
			// passed on to the superclass.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggle();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// After a cache clear, each channel's pageNumber is reset to 1 and a fresh MainActivity is
		// started with those channels before this one finishes.
		if (intent.getBooleanExtra("from_clear_cache", false)) {
			Iterator<AppNode> iterator = channels.iterator();
			while (iterator.hasNext()) {
				AppNode node = (AppNode) iterator.next();
				node.pageNumber = 1;
			}
			Intent restartIntent = new Intent(this, MainActivity.class);
			restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			restartIntent.putExtra("from_clear_cache", true);
			restartIntent.putExtra("channels", channels);
			startActivity(restartIntent);
			finish();
		} else if (intent.getBooleanExtra("ClientUpdateFormService", false)) {
			checkClientUpdate();
		}
		// The service forward runs even after the cache-clear restart above.
		if (intent.getBooleanExtra("formService", false)) {
			if (intent.getIntExtra("catalogType", 0) == 30) {
				Intent intentContent = new Intent(MainActivity.this,
						GameBoxActivity.class);
				intentContent.putExtra("formService",
						intent.getBooleanExtra("formService", false));
				intentContent.putExtra("GameCatalog",
						intent.getSerializableExtra("GameCatalog"));
				intentContent.putExtra("IsGameBox",
						intent.getBooleanExtra("IsGameBox", false));
				startActivity(intentContent);
			} else if (intent.getIntExtra("catalogType", 0) == 1) {
				Intent intentGame = new Intent(MainActivity.this,
						ContentActivity.class);
				intentGame.putExtra("formService",
						intent.getBooleanExtra("formService", false));
				intentGame.putExtra("catalog",
						intent.getSerializableExtra("catalog"));
				startActivity(intentGame);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the visible fragment under the same guard and state-2 test as the package
		// broadcast.
		if (viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
			BaseFragment fragment = (BaseFragment) fragments.get(viewPager
					.getCurrentItem());
			if (fragment.getNetInitState() == 2) {
				fragment.onFrameResume();
			}
		}
		if (getSlidingMenu().isMenuShowing()) {
			// Passing false returns to the content without animation, so the screen resumes with
			// the menu closed.
			getSlidingMenu().showContent(false);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
