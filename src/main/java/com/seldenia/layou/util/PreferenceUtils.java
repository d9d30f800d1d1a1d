/*
 * Reads and writes the logged-in user id in the login_info preferences and boolean switches in
 * system_setting, committing each write synchronously.
 */
package com.seldenia.layou.util;

import android.content.Context;

/**
 * 与Preference相关的读写方法
 * 
 */
public final class PreferenceUtils {
	public static String getLoginUserId(Context context) {
		return context.getSharedPreferences("login_info", 0).getString(
				"login_userid", null);
	}

	public static void setLoginUserId(Context ctx, String value) {
		ctx.getSharedPreferences("login_info", 0).edit()
				.putString("login_userid", value).commit();
	}

	public static void setSystemSetting(Context ctx,String key,boolean state){
		ctx.getSharedPreferences("system_setting",0).edit().putBoolean(key,state).commit();
	}

	public static boolean getSystemSetting(Context ctx, String key) {
		// A key never set reads as true, so every setting defaults to on.
		return ctx.getSharedPreferences("system_setting", 0).getBoolean(key,
				true);
	}
}
