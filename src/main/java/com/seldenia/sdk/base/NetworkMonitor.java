/*
 * Classifies the connection as wifi, 3G or other and, as a broadcast receiver, writes that code
 * into the shared SdkConstants.networkType on each wifi state or network state change, so other
 * code reads the last stored result instead of querying again.
 */
package com.seldenia.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkMonitor extends BroadcastReceiver {
	
	/**
	 * 1 = wifi, 2 = 3G, 3 = 其他
	 */
	public int getNetworkState(Context inContext) {
		int netWorkState;
		ConnectivityManager conMig = (ConnectivityManager) inContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active; the null check sends that
		// case to the telephony branch instead of throwing.
		NetworkInfo activeInfo = conMig.getActiveNetworkInfo();
		if (activeInfo != null && activeInfo.isAvailable()
				&& activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			netWorkState = 1;
		} else {
			TelephonyManager teleMig = (TelephonyManager) inContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (teleMig != null) {
				// Only the six listed radio types return 2 at once; any other type, or a null
				// TelephonyManager, falls through to 3.
				int subType = teleMig.getNetworkType();
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
					return 2;
				}
			} 
			netWorkState = 3;
		}

		return netWorkState;
	}

	/**
	 * 接收网络状态变化的广播
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action leaves networkType unchanged.
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			SdkConstants.networkType = getNetworkState(context);
		} else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			SdkConstants.networkType = getNetworkState(context);
		}
	}
}
