/*
 * Settings screen that presents nine on/off toggles and a clear-cache button. onCreate loads each
 * stored setting into its toggle before attaching listeners, so user changes are saved through
 * SystemSetActivity$onCheckedLineter. showConfirmDialog asks before a cache clear. handleMessage,
 * on a message with what equal to 0, clears the image loader's memory cache, dismisses
 * progressDialog2 if present, and brings MainActivity back with CLEAR_TOP and a from_clear_cache
 * extra.
 */
package com.seldenia.layou.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.base.SettingKeys;
import com.seldenia.layou.ui.component.TitleBar;
import com.seldenia.layou.util.PreferenceUtils;

public class SystemSetActivity extends BaseActivity {

	/**
	 * The toggles are package-visible so the check-change listener can tell them apart by
	 * reference; each one maps to one setting key.
	 */
	ToggleButton firstToggle;

	ToggleButton secondToggle;

	ToggleButton thirdToggle;

	ToggleButton fourthToggle;

	ToggleButton fifthToggle;

	ToggleButton sixthToggle;

	private Button clearCacheButton;

	ToggleButton seventhToggle;

	ToggleButton eighthToggle;

	ToggleButton ninthToggle;

	/**
	 * May be null when a message arrives, so handleMessage checks it before dismissing.
	 */
	ProgressDialog progressDialog2;

	ActivityWeakHandler<SystemSetActivity> messageHandler;

	/**
	 * Static, so it outlives the activity and keeps the key written last by any listener.
	 */
	public static String currentSettingKey;

	/**
	 * Static and given the activity explicitly. The confirm action is set on the negative button
	 * and cancel on the positive one, which decides where each button appears.
	 */
	static void showConfirmDialog(SystemSetActivity activity) {
		new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.title_hint))
				.setMessage(activity.getString(R.string.text_clear_cache_confirm))
				.setNegativeButton(activity.getString(R.string.text_confirm), new SystemSetClearDialogListener(activity))
				.setPositiveButton(activity.getString(R.string.text_cancel), new SystemSetDismissListener(activity))
				.show().setCanceledOnTouchOutside(false);
	}

	@Override
	final void handleMessage(BaseActivity activity, Message msg) {
		// Only what equal to 0 is handled; any other message is ignored.
		if (msg.what == 0) {
			ImageLoader.getInstance().clearMemoryCache();
			if (progressDialog2 != null) {
				progressDialog2.dismiss();
			}

			Intent intent=new Intent(this,MainActivity.class);
			// CLEAR_TOP finishes the activities above an existing MainActivity in the task,
			// including this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("from_clear_cache", true);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_system_set);
		messageHandler = new ActivityWeakHandler<SystemSetActivity>(this);

		TitleBar titleBar = (TitleBar) findViewById(R.id.system_set_title_bar);
		titleBar.bindActivity(this);

		firstToggle = (ToggleButton) findViewById(R.id.toggleButton1);

		secondToggle = (ToggleButton) findViewById(R.id.toggleButton2);

		thirdToggle = (ToggleButton) findViewById(R.id.toggleButton3);

		fourthToggle = (ToggleButton) findViewById(R.id.toggleButton4);

		fifthToggle = (ToggleButton) findViewById(R.id.toggleButton5);

		sixthToggle = (ToggleButton) findViewById(R.id.toggleButton6);

		clearCacheButton = (Button) findViewById(R.id.clear_cahe_button);

		seventhToggle = (ToggleButton) findViewById(R.id.push_game);

		eighthToggle = (ToggleButton) findViewById(R.id.push_update);

		ninthToggle = (ToggleButton) findViewById(R.id.push_message);

		// Every toggle is set from storage before any listener is attached, so these setChecked
		// calls do not write back to preferences.
		boolean wifiSetting = PreferenceUtils.getSystemSetting(this, SettingKeys.settingWifi);
		firstToggle.setChecked(wifiSetting);

		boolean pictrueSetting = PreferenceUtils.getSystemSetting(this, SettingKeys.settingPicture);
		secondToggle.setChecked(pictrueSetting);

		boolean downloadSetting = PreferenceUtils.getSystemSetting(this, SettingKeys.settingDownload);
		thirdToggle.setChecked(downloadSetting);

		boolean installApkSetting = PreferenceUtils
				.getSystemSetting(this, SettingKeys.settingInstallApk);
		fourthToggle.setChecked(installApkSetting);

		boolean deleteApkSetting = PreferenceUtils
				.getSystemSetting(this, SettingKeys.settingDeleteApk);
		fifthToggle.setChecked(deleteApkSetting);

		boolean deleteCatchSetting = PreferenceUtils.getSystemSetting(this,
				SettingKeys.settingCleanCache);
		sixthToggle.setChecked(deleteCatchSetting);

		boolean gameUpdateSetting = PreferenceUtils.getSystemSetting(this,
				SettingKeys.settingGameUpdate);
		seventhToggle.setChecked(gameUpdateSetting);

		boolean versionUpdateSetting = PreferenceUtils.getSystemSetting(this,
				SettingKeys.settingVersionUpdate);
		eighthToggle.setChecked(versionUpdateSetting);

		boolean systemMessageSetting = PreferenceUtils.getSystemSetting(this,
				SettingKeys.settingSystemMessage);
		ninthToggle.setChecked(systemMessageSetting);

		// Each toggle gets its own listener instance; since the listener holds only the activity,
		// they all behave the same.
		firstToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		secondToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		thirdToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		fourthToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		fifthToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		sixthToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		seventhToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		eighthToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		ninthToggle.setOnCheckedChangeListener(new SystemSetActivity$onCheckedLineter(this));

		// The clear-cache button uses a click listener instead of the shared check-change
		// listener.
		clearCacheButton.setOnClickListener(new SystemSetClickListener(this));
	}
}
