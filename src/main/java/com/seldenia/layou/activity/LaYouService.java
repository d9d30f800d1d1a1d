/*
 * Background service that registers LaYouServiceReceiver for the "com.seldenia.layou.GET_HEART"
 * and "app_local_update" broadcasts, and in onStart sets a repeating wake-up alarm that sends
 * GET_HEART every 10 minutes. The client update check (hours 10 and 15) and the news refresh
 * (hours 9 and 15) each keep a boolean flag, so each time window acts only once and the flag is
 * reset outside it. Finished tasks reach LaYouServiceHandler through onTaskFinished. The rest of
 * the class builds the client update, game, app update and system news notifications.
 * notificationManager and appContext are static and set in onCreate, so the static members need
 * the service to have been created first. onDestroy restarts the service.
 */
package com.seldenia.layou.activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.webkit.WebView;
import android.widget.RemoteViews;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.ListIds;
import com.seldenia.layou.base.SettingKeys;
import com.seldenia.layou.db.NewsDatabase;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.DownloadState;
import com.seldenia.layou.model.UpdateInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.InstalledAppsRequest;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.PreferenceUtils;
import com.seldenia.layou.util.FileNameSplitter;
import com.seldenia.logger.Logg;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 自启动服务，检测到时间系统时间，则去服务器检测程序更新或推荐信息。
 *
 */
public class LaYouService extends Service implements TaskListener2 {


	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	LaYouServiceReceiver heartReceiver;

	// 是否正在刷新
	private boolean newsRefreshing = false;

	boolean heartChecked = false;
	/**
	 * Becomes true once a check has run in the current 10 o'clock or 15 o'clock hour, and is reset
	 * in any other hour.
	 */
	boolean clientUpdateChecked = false;

	/**
	 * 应用程序列表，程序更新时用到
	 */
	ArrayList<AppInfo> appList = new ArrayList<AppInfo>();

    /**
     * Static so that clearNotifications can use it without an instance; it stays null until
     * onCreate runs.
     */
    private static NotificationManager notificationManager ;

	/**
	 * 应用新版本通知
	 */
	private final int updateNotifyId = 101;


	/**
	 * 应用有更新通知
	 */
	private final int appNotifyId = 102;



	/**
	 * TaskExecutor回调
	 */
	Handler handler = new LaYouServiceHandler(this);

	public LaYouService() {
	}

	/**
	 * Set at the end of onCreate. clearNotifications and checkClientUpdate use it without checking
	 * it for null.
	 */
	static Context appContext = null;

	/**
	 * Cancels every notification of this app, then broadcasts an unread count of 0 on
	 * sysNewsUpdateAction.
	 */
	public static   void clearNotifications(){

		if(notificationManager!=null){
			notificationManager.cancelAll();
		}



		Intent intent = new Intent(AppConfig.sysNewsUpdateAction);
		intent.putExtra("unReadCount", 0);
		appContext.sendBroadcast(intent);
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * checkClientUpdate skips its check while this is null or has no versionName, and
	 * showClientUpdateNotification reads it without checking.
	 */
	public static UpdateInfo updateInfo;

	@Override
	public void onCreate() {
		super.onCreate();

		// A single receiver handles both the alarm heartbeat and the local update action.
		IntentFilter filter = new IntentFilter("com.seldenia.layou.GET_HEART");
		filter.addAction("app_local_update");

		heartReceiver = new LaYouServiceReceiver(this);
		this.registerReceiver(heartReceiver, filter);

        notificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		Logg.i("LaYouService", "LaYouService onCreate");

		appContext = this;
	}

	/**
	 * 显示当前客户端有更新的通知
	 */

	final void showClientUpdateNotification() {

		Notification notification = new Notification();
		notification.icon = R.drawable.default_app_icon;
		notification.tickerText = getString(R.string.operation_label_new_version);
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// If the downloaded apk already exists, offer to install it; else
		// ask to download the new version.
		String savePath = AppIntentUtil.buildStoragePath(appContext,
				"/layou-download/");
		// For example, versionName "2.1" gives savePath + "LaYouNet_v2.1.apk".
		String fileName = savePath + "LaYouNet_v" + updateInfo.versionName + ".apk";
		File file = new File(fileName);
		if (file.exists()) {

			notification.tickerText = getString(R.string.operation_label_download_success);
			notification.contentView = null;

			// to install
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file.toString()),
					"application/vnd.android.package-archive");
			PendingIntent contentIntent = PendingIntent.getActivity(
					appContext, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			String title = this
					.getString(R.string.dialog_client_title_binding);
			notification.setLatestEventInfo(appContext,
					String.format(title, updateInfo.versionName),
					getString(R.string.dialog_client_message_binding),
					contentIntent);

		} else {

			String message = String.format(
					getString(R.string.client_update_ask), updateInfo.versionName);

			Intent intent;
			// When the main activity is not running, the app is entered through StartActivity
			// instead, with the same extras.
			if (AppIntentUtil.isMainActivityRunning(this)) {
				intent = new Intent(this, MainActivity.class);
			} else {
				intent = new Intent(this, StartActivity.class);
			}

			// The timestamp action makes each intent distinct; together with FLAG_CANCEL_CURRENT,
			// this makes the PendingIntent carry this call's extras and not those of an older one.
			intent.setAction(String.valueOf(System.currentTimeMillis()));
			intent.putExtra("ClientUpdateFormService", true);
			intent.putExtra("ClientUpdateFormServiceDesc", updateInfo.description);
			intent.putExtra("ClientUpdateFormServiceMessage", message);
			intent.putExtra("ClientUpdateFormServiceDownloadUrl",
					updateInfo.downloadUrl);

			PendingIntent contentIntent = PendingIntent
					.getActivity(this, 0, intent,
							PendingIntent.FLAG_CANCEL_CURRENT);

			notification.setLatestEventInfo(this, notification.tickerText,
					message, contentIntent);
		}

		// The fixed id 101 means a newer update notice replaces the earlier one.
		notificationManager.notify(this.updateNotifyId, notification);
	}

	/**
	 * 在10点或15点检测客户端版本，有新版本时显示通知
	 */
	static void checkClientUpdate(LaYouService service) {
		// Nothing happens unless the version update setting is on.
		if (PreferenceUtils.getSystemSetting(appContext, SettingKeys.settingVersionUpdate)) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			// A heartbeat at 10:05 checks and sets the flag, one at 10:15 skips, one at 11:00
			// resets the flag, and the next check happens in the 15 o'clock hour.
			if (hour != 10 && hour != 15) {
				service.clientUpdateChecked = false;
			} else if (updateInfo != null && updateInfo.versionName != null
					&& !service.clientUpdateChecked) {
				service.clientUpdateChecked = true;
				// Only parts [0] and [1] are compared, as numbers when both parse. A notice needs latest to be
				// greater in [0], or equal in [0] and greater in [1].
				String[] current = FileNameSplitter.splitFileName(new String(AppConfig.clientVersion));
				String[] latest = FileNameSplitter.splitFileName(updateInfo.versionName);
				// For example, current parts ["1","2"] and latest parts ["1","3"] are equal in [0]
				// and smaller in [1], so the notice is shown.
				if (FileNameSplitter.compareVersionPart(current[0], latest[0]) < 0) {
					service.showClientUpdateNotification();
				} else if (FileNameSplitter.compareVersionPart(current[0], latest[0]) == 0
						&& FileNameSplitter.compareVersionPart(current[1], latest[1]) < 0) {
					service.showClientUpdateNotification();
				}
			}
		}
	}

	/**
	 * 检测本地客户端是否有新版本
	 */
	final void checkLocalApplication() {
		checkClientUpdate(this);
	}

	public final  void checkNewsRefresh(){
		// The returned value is unboxed in the if below.
		Boolean refresh =	PreferenceUtils.getSystemSetting(appContext, SettingKeys.settingGameUpdate);

		/**
		 * 如果开启刷新功能了
		 */
		if (refresh) {

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			// The flag gives one InstalledAppsRequest per 9 o'clock or 15 o'clock hour; it is
			// cleared only when a heartbeat falls outside those hours.
			if (hour == 9 || hour == 15) {
				// 是否已经刷新标志是否为false,为true就不刷新
				if (!this.newsRefreshing) {
					this.newsRefreshing = true;

					Task2 task = new InstalledAppsRequest(this);
					task.queueIndex = ListIds.listItem;
					// The task is run directly on the TaskExecutor instance instead of through
					// submit, and its result returns to this service through onTaskFinished.
					TaskExecutor.getInstance().execute(task);

				}
			} else {
				//当时间不在刷新区间时，刷新标志更改
				this.newsRefreshing = false;
			}



		}
	}



	/**
	 * One notification is posted per node, with id nodeName.hashCode(), so a repeated node
	 * replaces its earlier notification. Nodes with childCount 30 get the custom notification_game
	 * layout, and all others get the standard layout.
	 */
	public final  void notifyGames(ArrayList<AppNode> nodes){
		Notification notification;
		Intent intent;

		for (AppNode gameNode : nodes) {

			// 如果是游戏盒子类
			if (gameNode.childCount == 30) {
				// versionCode is used as the ticker text here and as the title in both branches.
				notification = new Notification(
						R.drawable.default_app_icon,
						gameNode.versionCode,
						System.currentTimeMillis());
				notification.flags = Notification.FLAG_AUTO_CANCEL;

				if (AppIntentUtil.isMainActivityRunning(appContext)) {
					intent = new Intent(appContext, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 如果已经打开掉到front

				} else {
					intent = new Intent(this, StartActivity.class);
				}

				intent.putExtra("catalogType",
						30);
				intent.putExtra("formService",
						true);
				intent.putExtra("GameCatalog", gameNode);// 传递gamenode
				intent.putExtra("IsGameBox", true);// 取游戏盒子的游戏列表接口

				RemoteViews customRemoteViews = new RemoteViews(
						getPackageName(),
						R.layout.notification_game);
				customRemoteViews.setTextViewText(
						R.id.notification_game_title,
						gameNode.versionCode);
				customRemoteViews.setTextViewText(
						R.id.notification_game_Desc,
						gameNode.description);
				// Using the node hash as the request code keeps the PendingIntents of different
				// nodes apart; this branch sets no unique action.
				PendingIntent contentIntent = PendingIntent
						.getActivity(this, gameNode.nodeName.hashCode(), intent,
								PendingIntent.FLAG_CANCEL_CURRENT);
				notification.contentView = customRemoteViews;
				notification.contentIntent = contentIntent;

				notificationManager.notify(gameNode.nodeName.hashCode(), notification);

			}
			// 普通游戏
			else {

                notification = new Notification();
				notification.icon = R.drawable.default_app_icon;
				notification.tickerText = gameNode.versionCode;
				notification.flags = Notification.FLAG_AUTO_CANCEL;

				if (AppIntentUtil.isMainActivityRunning(appContext)) {
					intent = new Intent(appContext, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 如果已经打开掉到front
				} else {
					intent = new Intent(this, StartActivity.class);
				}

				intent.putExtra("catalogType",
						1);
				intent.putExtra("formService",
						true);
				intent.putExtra("catalog", gameNode);// 传递gamenode
				// The ordinary branch also sets a timestamp action, so the intent is unique even
				// if two nodes share a hash.
				intent.setAction(String.valueOf(System.currentTimeMillis()));
				PendingIntent contentIntent = PendingIntent
						.getActivity(this, gameNode.nodeName.hashCode(), intent,
								PendingIntent.FLAG_CANCEL_CURRENT);

				notification.setLatestEventInfo(this,
						notification.tickerText,
						gameNode.description,
						contentIntent);

				notificationManager.notify(gameNode.nodeName.hashCode(), notification);

			}
		}
	}



	/**
	 * 显示应用程序有更新的通知
	 */
	@SuppressWarnings("deprecation")
	public final void notifyAppUpdates(ArrayList<AppInfo> apps,
			ArrayList<AppInfo> holder) {

		Notification notification = new Notification();
		notification.icon = R.drawable.default_app_icon;
		String tickerText = getString(R.string.notification_has_updates);
		notification.tickerText = String.format(tickerText, holder.size());

		notification.flags = Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(this, AppManagerActivity.class);
		intent.setAction(String.valueOf(System.currentTimeMillis()));

		// 将需要更新的程序列表传递过去
		intent.putExtra("fromServiceAppList", holder);

		// 将全部程序列表传递过去
		intent.putExtra("fromServiceAppAllList", apps);

		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 如果已经打开掉到front
		// With two or more updates, the text names the first two apps and the total, for example
		// "A, B … 5". With exactly one, it shows that app's name followed by the has-update
		// string.
		if (holder.size() >= 2) {
			AppInfo a1 = holder.get(0);
			AppInfo a2 = holder.get(1);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);

			String message = this.getString(R.string.text_notification_update2);

            String description = String.format(message, a1.appName, a2.appName, holder.size());
			notification.setLatestEventInfo(this, notification.tickerText
					, description
					, contentIntent);

		} else {
			// 只有一个更新
			AppInfo a1 = holder.get(0);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);
			notification.setLatestEventInfo(this, notification.tickerText,
					a1.appName + getString(R.string.notification_has_update),
					contentIntent);
		}
		// The fixed id 102 means each new summary replaces the previous one.
		this.notificationManager.notify(this.appNotifyId, notification);

	}

	@Override
	public final void onTaskFinished(Task2 task) {
		// The finished task becomes the obj of a Message for LaYouServiceHandler, which does the
		// further handling.
		Message msg = new Message();
		msg.obj = task;
		this.handler.sendMessage(msg);
	}


	/**
	 * 显示系统消息通知
	 */
	@SuppressWarnings("deprecation")
	public final void showNewsNotifications(ArrayList<DownloadState> arrayList) {
		// 检测到有未读的消息
		Notification notification;
		Intent intent;

		// Without a logged-in user, nothing is stored, nothing is shown and no count is broadcast.
		if (BootApp.getLoginUserId() != null) {

			for (DownloadState downloadState : arrayList) {
				// Each item is saved to NewsDatabase before it is shown, so the unread count
				// computed after the loop includes it.
				NewsDatabase.getInstance(appContext).insertNews(
						BootApp.getLoginUserId(), downloadState.taskName,
						downloadState.taskUrl, downloadState.savePath);

				notification = new Notification();
				notification.icon = R.drawable.default_app_icon;

				notification.tickerText = downloadState.taskUrl;
				notification.flags = Notification.FLAG_AUTO_CANCEL;

				intent = new Intent(this, SysNewsActivity.class);
				intent.putExtra("formService",
						true);

				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 如果已经打开掉到front

				intent.setAction(String.valueOf(System.currentTimeMillis()));
				PendingIntent contentIntent = PendingIntent
						.getActivity(this, 0, intent,
								PendingIntent.FLAG_CANCEL_CURRENT);
				notification.setLatestEventInfo(this, notification.tickerText,
						downloadState.savePath, contentIntent);

                // When taskName is set, the item's progress value is used as the id, so items with
                // equal values replace each other. When it is not set, the current time cast to
                // int is used.
                int notifyId  = downloadState.taskName!=null?downloadState.progress:(int)System.currentTimeMillis();
                notificationManager.notify(notifyId, notification);

			}
			// After the loop, the current unread count is broadcast on sysNewsUpdateAction.
			int unReadCount = NewsDatabase.getInstance(appContext)
					.countUnread();
			Intent intent2 = new Intent(AppConfig.sysNewsUpdateAction);
			intent2.putExtra("unReadCount", unReadCount);
			sendBroadcast(intent2);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		Logg.i("LaYouService", "LaYouService onStart");
		// 心跳消息

		// 创建一条广播
		Intent broadcastIntent = new Intent("com.seldenia.layou.GET_HEART");
		// Request code 0 with flags 0 gives an equal PendingIntent on every onStart, and
		// setRepeating with an equal intent replaces the earlier alarm instead of adding a second
		// one.
		PendingIntent sender = PendingIntent.getBroadcast(this, 0,
				broadcastIntent, 0);
		long firstTime = System.currentTimeMillis();

		// 启动Alaram时间管理器，
		AlarmManager alaramManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		/**
		 * 第一个参数的值为RTC_WAKEUP，闹钟就会唤醒系统，如果直接使用RTC 那么当系统关闭的时，不会被唤醒
		 */
		long min10 = 10000 * 60;
		// The first alarm fires 10 s after start and then repeats every 600000 ms (10 minutes);
		// RTC_WAKEUP wakes the device for it.
		alaramManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime + 10000L,
				min10, sender);

		// The WebView exists only to read the default user agent into AppConfig.appName, and it is
		// destroyed at once.
		WebView webView = new WebView(this);
		webView.layout(0, 0, 0, 0);

		AppConfig.appName = webView.getSettings().getUserAgentString();
		webView.destroy();
		AppConfig.appChannel = android.os.Build.MODEL;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logg.i("LaYouService", "LaYouService onDestroy");
		// unregisterReceiver throws if the receiver is not registered, so the exception is caught
		// to let the restart below still run.
		try {
			this.unregisterReceiver(this.heartReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The service starts itself again when it is destroyed.
		Intent intent = new Intent(appContext, LaYouService.class);
		this.startService(intent);
	}
}
