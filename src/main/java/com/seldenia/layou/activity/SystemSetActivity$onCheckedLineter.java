/*
 * Shared check-change handler for the nine settings toggles of SystemSetActivity. It finds the
 * toggle that fired by reference, records the matching setting key in the activity's static
 * currentSettingKey, and saves the new checked state under that key.
 */
package com.seldenia.layou.activity;

import android.widget.CompoundButton;

import com.seldenia.layou.base.SettingKeys;
import com.seldenia.layou.util.PreferenceUtils;

public class SystemSetActivity$onCheckedLineter implements CompoundButton.OnCheckedChangeListener {

	final SystemSetActivity activity;
	
	public SystemSetActivity$onCheckedLineter(SystemSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttons, boolean checked) {

		// Compares against the activity's toggle fields, so onCreate must have assigned them
		// before any listener fires. Re-applying the state the button already has does not change
		// it, so this listener is not fired again.
		if (buttons == activity.firstToggle) {
			activity.firstToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingWifi;
		} else if (buttons == activity.secondToggle) {
			activity.secondToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingPicture;
		} else if (buttons == activity.thirdToggle) {
			activity.thirdToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingDownload;
		} else if (buttons == activity.fourthToggle) {
			activity.fourthToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingInstallApk;
		} else if (buttons == activity.fifthToggle) {
			activity.fifthToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingDeleteApk;
		} else if (buttons == activity.sixthToggle) {
			activity.sixthToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingCleanCache;
		} else if (buttons == activity.seventhToggle) {
			activity.seventhToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingGameUpdate;
		} else if (buttons == activity.eighthToggle) {
			activity.eighthToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingVersionUpdate;
		} else if (buttons == activity.ninthToggle) {
			activity.ninthToggle.setChecked(checked);
			SystemSetActivity.currentSettingKey = SettingKeys.settingSystemMessage;
		}

		// The key is read from a static field of SystemSetActivity, so it is shared by every
		// listener instance and holds whatever value was written last.
		PreferenceUtils.setSystemSetting(activity, SystemSetActivity.currentSettingKey, checked);
	}
}
