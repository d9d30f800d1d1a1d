/*
 * Registers a NetworkMonitor receiver for Wi-Fi network-state and Wi-Fi on/off broadcasts when the
 * service is created, and unregisters it on destroy. The service offers no binding.
 */
package com.seldenia.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.seldenia.sdk.base.NetworkMonitor;

/**
 * The SDK's service: while it runs, NetworkMonitor keeps SdkConstants.networkType up to date.
 */
public class SdkService extends Service {

	private NetworkMonitor networkMonitor;

	@Override
	public void onCreate() {
		super.onCreate();
		networkMonitor = new NetworkMonitor();
		IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(networkMonitor, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Unregistering the receiver added in onCreate keeps it from staying registered after the
		// service is gone.
		unregisterReceiver(networkMonitor);
		super.onDestroy();
	}
}
