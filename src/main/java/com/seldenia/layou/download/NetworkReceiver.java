/*
 * Reacts to connectivity-change broadcasts by stopping or resuming the tasks in DownloadManager's
 * list. With a usable network it restarts tasks in state 3 whose started flag is set. With no
 * network it cancels tasks in states 0 and 1, and marks only the former state-0 tasks as started.
 */
package com.seldenia.layou.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldenia.logger.Logg;

/**
 * 
 * 负责在网络状态改变时重新启动下载任务
 *
 */
public final class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// getAction must not be null; other actions are ignored.
		if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){
			Logg.d("mark","网络状态已经改变");  
            ConnectivityManager connectivityManager = (ConnectivityManager)  
            		context.getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();  
            if(info != null && info.isAvailable()) {  
            	Logg.d("mark","当前网络名称：" + info.getTypeName()); 
            	//连接可用启动下载任务
            	if(DownloadManager.tasks!=null) {
					// Looping over an array copy avoids holding the list's lock and is unaffected
					// by list changes during the loop.
					for (DownloadTask task : DownloadManager.tasks.toArray(new DownloadTask[0])) {
						if(task.getState()==3){
							if(task.started){
							task.start();
							task.checkListener();
							Logg.d("mark","start:"+task.getTag());
							}
						}
						
					}	
				}
            } else {  
            	 Logg.d("mark","没有可用网络");  
            	//连接不可用停止下载任务	
            	if(DownloadManager.tasks!=null) {
					for (DownloadTask task : DownloadManager.tasks.toArray(new DownloadTask[0])) {
						if(task.getState()==0){
							Logg.d("mark",task.getState()+":"+task.getTag());
							task.cancel();
							task.checkListener();
							// This is the flag the available-network branch checks before
							// restarting.
							task.started = true;
						}else if(task.getState()==1){
							Logg.d("mark",task.getState()+":"+task.getTag());
							task.cancel();
							task.checkListener();
						}
						
					}
					
				}
            }  
			
		}
	}

}
