/*
 * Bound service holding the shared download state that UploadBinder, DownloadThread, DownloadTask
 * and UploadHandler read and write. That state covers version info, target path, notification,
 * progress counters and the download thread. onCreate takes the update info from LaYouService and
 * derives the storage directory and a versioned APK name, or stops itself without that info.
 * Clients bind to get the UploadBinder.
 */
package com.seldenia.layou.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.seldenia.layou.activity.LaYouService;
import com.seldenia.layou.model.UpdateInfo;
import com.seldenia.layou.util.AppIntentUtil;

public class UploadService extends Service {
	private UploadBinder binder;
	String downloadUrl = "http://app.example/apk/2013/09/15/c6ca0f0e-705b-4c3c-b5fd-ccbc2a983229.apk";//下载地址
	NotificationManager notificationManager;
	Notification notification;
	String downloadDir = "/sdcard/layou-download/";//文件存储根目录
	/**
	 * Relies on downloadDir being initialised above it; onCreate replaces both with values
	 * carrying versionName.
	 */
	String apkPath = downloadDir + "LaYouNet_vnew.apk";
	int progress;// 记录进度条数量
	boolean finished = false;// 下载是否完成
	Context context = this;
	UpdateInfo versionInfo;//服务器获取的版本信息
	Handler handler = new UploadHandler(this);
	Thread downloadThread;// 下载线程
	boolean downloadDone;// 下载是否结束

	/**
	 * Highest percentage already reported.
	 */
	int lastProgress = 0;
	Runnable downloadTask = new DownloadTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}


	@Override
	public void onCreate() {

		super.onCreate();
		binder = new UploadBinder(this);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if(LaYouService.updateInfo != null) {
			versionInfo = LaYouService.updateInfo;
			downloadDir = AppIntentUtil.buildStoragePath(context , "/layou-download/");
			apkPath = downloadDir + "LaYouNet_v" +versionInfo.versionName +".apk";
		} else {
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		System.out.println("uploadservice ondestroy");
		if (versionInfo != null) {
			versionInfo.downloading = false;
		}

	}

	@Override
	public void onRebind(Intent intent) {

		super.onRebind(intent);
		System.out.println("uploadservice onRebind");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("uploadservice onUnbind");
		return super.onUnbind(intent);
	}

}
