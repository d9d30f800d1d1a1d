/*
 * String keys for the app's system settings. settingDeleteApk is the key PackageMonitor passes to
 * PreferenceUtils.getSystemSetting to decide whether to remove an installed package's downloaded
 * file.
 */
package com.seldenia.layou.base;

/** 设置选项关键字 */
public final class SettingKeys {
    public static String settingWifi          = "setting_wifi";
    public static String settingPicture       = "setting_picture";
    public static String settingDownload      = "setting_downlod";
    public static String settingInstallApk    = "setting_install_apk";
    public static String settingDeleteApk     = "setting_delete_apk";
    public static String settingCleanCache    = "setting_clean_cache";
    public static String settingGameUpdate    = "setting_game_updata";
    public static String settingVersionUpdate = "setting_version_updata";
    public static String settingSystemMessage = "setting_system_message";
}
