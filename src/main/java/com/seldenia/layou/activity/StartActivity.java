/*
 * Launch screen that signs the device in, fetches configuration and then opens the next screen.
 * onCreate reads the stored login user id: with none, showErrorDialog either shows a
 * network-settings dialog or sends a LoginRequest; with one, it sends a ClientVersionRequest.
 * onTaskFinished hands each finished task to messageHandler one second later, and handleMessage
 * routes it by its queueIndex tag. Login and version replies store the "M0" leaf as the session
 * key and then call requestConfig, whose reply opens GuideActivity on first use or MainActivity
 * otherwise. onCreate also installs a launcher shortcut once and starts LaYouService unless
 * launched with from_clear_cache.
 */
package com.seldenia.layou.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.telephony.TelephonyManager;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.DialogIds;
import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.base.SettingKeys;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.model.Filter;
import com.seldenia.layou.model.LeafNode;
import com.seldenia.layou.model.Tree;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.ClientVersionRequest;
import com.seldenia.layou.task2.ColumnTask;
import com.seldenia.layou.task2.LoginRequest;
import com.seldenia.layou.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Vector;

public class StartActivity extends BaseActivity implements TaskListener2 {

	private ActivityWeakHandler<StartActivity> messageHandler;
	private boolean firstUse;

	/** 显示网络设置提示或发起登录 */
	final void showErrorDialog() {
		// Only a networkType of exactly 7 takes the dialog branch; any other value goes straight
		// to login.
		if (BootApp.networkType == 7) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.title_hint))
			.setMessage(getString(R.string.open_wireless_settings)).setNegativeButton(
					getString(R.string.open_network_setting), new StartWirelessSettingsListener(this))
					.setPositiveButton(getString(R.string.exit), new StartExitListener(this))
					.show().setCanceledOnTouchOutside(false);
		} else {
			// 登陆
			LoginRequest req = new LoginRequest(this);
			// The dialogConfirm tag is how handleMessage later picks the login branch for this
			// task's reply.
			req.queueIndex = DialogIds.dialogConfirm;
			TaskExecutor.getInstance().execute(req);
		}
	}
	
	/** 将客户端配置的详细值数组值设置为系统配置的实体 */
	private static void applyClientConfig(Vector<LeafNode> leaves) {
		// Stops at the first leaf named "M0". If there is no such leaf, or the vector is empty,
		// sessionKey keeps its previous value.
		for (LeafNode item : leaves) {
			if ("M0".equals(item.leafName)) {
				AppConfig.sessionKey = item.leafValue;
				break;
			}
		}
	}

	/** 请求配置信息 */
	final void requestConfig() {
		// The menuHome tag routes this reply to the branch that opens the next screen.
		ColumnTask task = new ColumnTask(this);
		task.queueIndex = MenuIds.menuHome;
		// Reads AppConfig.sessionKey at call time, so callers must run applyClientConfig first for
		// the filter to carry the new key.
		task.payload = new Filter("M0", AppConfig.sessionKey, -1);
		TaskExecutor.getInstance().execute(task);
	}

	@Override
	final void handleMessage(final BaseActivity activity, Message msg) {
		// Every message arriving here must carry a Task2 in obj; any other object throws
		// ClassCastException.
		Task2 task = (Task2) msg.obj;

		if (task.queueIndex == MenuIds.menuHome) {
			if (task.running) {
				
				SharedPreferences isFristUse=getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
				// The flag defaults to true, so the very first launch goes to GuideActivity.
				firstUse=isFristUse.getBoolean("isFirstUse", true);
				Intent intent  ;
				if(firstUse){
					intent = new Intent(activity, GuideActivity.class);
				}else{
					intent = new Intent(activity, MainActivity.class);
				}
				
				ArrayList<AppNode> channels = ((AppNode) task.result).children;
				
				// Copies the launch extras onto the next screen's intent so it sees the same
				// values, using false, 0 or null when an extra is absent.
				intent.putExtra("ClientUpdateFormService",getIntent().getBooleanExtra("ClientUpdateFormService",false) );
				intent.putExtra("ClientUpdateFormServiceMessage",getIntent().getStringExtra("ClientUpdateFormServiceMessage") );
				intent.putExtra("ClientUpdateFormServiceDownloadUrl",getIntent().getStringExtra("ClientUpdateFormServiceDownloadUrl"));
				intent.putExtra("catalogType",getIntent().getIntExtra("catalogType",0));
				intent.putExtra("formService",getIntent().getBooleanExtra("formService",false));
				intent.putExtra("GameCatalog",getIntent().getSerializableExtra("GameCatalog"));
				intent.putExtra("IsGameBox",getIntent().getBooleanExtra("IsGameBox",false));
				intent.putExtra("catalog",getIntent().getSerializableExtra("catalog"));
				intent.putExtra("channels", channels);
				activity.startActivity(intent);
				// Finishing removes this screen from the back stack, so Back on the next screen
				// does not return here.
				finish();
				// Clearing the flag after the first hand-off makes later launches go to
				// MainActivity.
				SharedPreferences.Editor editor=isFristUse.edit();
				editor.putBoolean("isFirstUse", false);
				editor.commit();

			} else {
				// Shows retry and exit choices; touches outside the dialog do not close it.
				new AlertDialog.Builder(this).setTitle(getString(R.string.title_hint))
						.setMessage(R.string.message_server_unreachable)
						.setNegativeButton(getString(R.string.title_retry),
								new StartRetryListener(this))
						.setPositiveButton(getString(R.string.exit), new StartCancelListener(this))
						.show().setCanceledOnTouchOutside(false);
			}
		} else if (task.queueIndex == DialogIds.dialogRetry) {
			if (task.running) {

				/* 成功拿到返回数据后调用， 实现功能是将拿到的客户端配置信息设置成系统的设置 */
				Tree version = (Tree) task.result;
				// The version reply may carry a new session key, which must be applied before
				// requestConfig builds its filter.
				applyClientConfig(version.leaves);
				requestConfig();

			} else if (task.retryCount == 100) {
				showErrorDialog();
			} else {
				requestConfig();
			}
		} else if (task.queueIndex == DialogIds.dialogConfirm) {
			if (task.running) {
				

				// 将用户登录成功后返回的网络id运行的程序号保存在本地配置文件中
				Tree t = (Tree) task.result;
				// Saving the returned treeName means the next launch finds a login user id and
				// skips straight to the version request.
				PreferenceUtils.setLoginUserId(getApplicationContext(), t.treeName);
				BootApp.setDeviceId(t.treeName);

				applyClientConfig(t.leaves);
				/* 登录成功后拿取数据 */
				requestConfig();
			} else {
				new AlertDialog.Builder(this).setTitle(getString(R.string.title_hint))
						.setMessage(R.string.message_server_unreachable)
						.setNegativeButton(getString(R.string.title_retry),
								new StartConfirmListener(this))
						.setPositiveButton(getString(R.string.exit), new StartFinishListener(this))
						.show().setCanceledOnTouchOutside(false);
			}
		}
	}

	@Override
	public final void onTaskFinished(Task2 task) {
		Message msg = new Message();
		msg.obj = task;
		// Each finished task is wrapped in a new Message and delivered one second later.
		messageHandler.sendMessageDelayed(msg, 1000L);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_start);
		messageHandler = new ActivityWeakHandler<StartActivity>(this);

		String loginUserId = PreferenceUtils.getLoginUserId(getApplicationContext());
		// Runs even when the stored id is null, so the device id may be null until login succeeds.
		BootApp.setDeviceId(loginUserId);
		TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		AppConfig.defaultImei = phoneManager.getDeviceId();

		// A missing stored id takes the login path and resets the picture and clean-cache settings
		// to false.
		if (loginUserId == null) {
			// If device not registered yet.
			showErrorDialog();
			PreferenceUtils.setSystemSetting(this, SettingKeys.settingPicture, false);
			PreferenceUtils.setSystemSetting(this, SettingKeys.settingCleanCache, false);
		} else {
			ClientVersionRequest req = new ClientVersionRequest(this);
			// The dialogRetry tag routes this reply to the version branch of handleMessage.
			req.queueIndex = DialogIds.dialogRetry;
			TaskExecutor.getInstance().execute(req);
		}
		
		SharedPreferences sharePre=getSharedPreferences("system_setting", Context.MODE_PRIVATE);
		boolean  isInstallShortcut=sharePre.getBoolean("install_shortcut", false);
		// The install_shortcut flag in system_setting makes this block run once; after the
		// broadcast the flag is saved as true.
		if(!isInstallShortcut){
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			// 快捷方式名称
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcut_app_name)	);  
			shortcut.putExtra("duplicate", false); // 不允许重复创建
			// 设置点击快捷方式后会打开的Activity  
			Intent shortcutIntent = new Intent(); 
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Points the shortcut at this class, so tapping it reopens StartActivity.
			shortcutIntent.setComponent(new ComponentName(this.getPackageName(),this.getClass().getName()));
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
			
			Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.app_logo);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,iconResource);
			// 开始执行创建快捷方式Intent  
			this.sendBroadcast(shortcut);
			SharedPreferences.Editor editor = sharePre.edit();
			editor.putBoolean("install_shortcut", true);
			editor.commit();
		}
		 boolean clearCache=getIntent().getBooleanExtra("from_clear_cache", false);
		 // LaYouService is started only when the from_clear_cache extra is absent or false.
		 if(!clearCache){
			 startService(new Intent(this, LaYouService.class));
		 }
	}
}
