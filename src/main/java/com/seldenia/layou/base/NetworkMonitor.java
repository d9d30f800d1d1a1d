/*
 * Reacts to Wi-Fi broadcasts. When Wi-Fi drops while the download manager reports pending work, it
 * opens DialogActivity with style 0; when Wi-Fi is enabled, it sends the GET_HEART broadcast.
 * Every received intent, whether or not its action matched, ends by refreshing the network type on
 * BootApp.
 */
package com.seldenia.layou.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.activity.DialogActivity;
import com.seldenia.layou.download.DownloadManager;

/**
 * Wifi网络状态监听器
 */
public class NetworkMonitor extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)){
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (DownloadManager.getInstance(context).hasPendingTask() > 0 ) {
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {

                    Intent mintent = new Intent(context, DialogActivity.class);
                    mintent.putExtra("style", 0);
                    // A receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mintent);
                }
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {  
            // A missing extra counts as WIFI_STATE_DISABLED, so with pending tasks the dialog
            // still shows.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);  
            if (DownloadManager.getInstance(context).hasPendingTask() > 0 && wifiState == WifiManager.WIFI_STATE_DISABLED) {
                Intent mintent = new Intent(context, DialogActivity.class);
                mintent.putExtra("style", 0);
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mintent);
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                context.sendBroadcast(new Intent("com.seldenia.layou.GET_HEART"));
            }
        }
        BootApp.getInstance().updateNetworkType();
    }

}
