/*
 * Reads strings from the default shared preferences, which are cached statically from the first
 * context given; a missing key gives "".
 */
package com.seldenia.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
	private static SharedPreferences preferences = null;
	
	public static String getPreference(Context context, String key) {
		if( preferences == null )
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		return preferences.getString(key, "");
	}
}
