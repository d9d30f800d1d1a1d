/*
 * Binder that clients of UploadService use to start the APK download and to ask whether one is
 * running. If the APK file already exists, startDownload reports 100% at once. Otherwise, when no
 * download thread is alive, it posts an ongoing notification and launches DownloadThread, which
 * starts DownloadTask. Both methods treat a download as running when service.downloadThread is
 * alive.
 */
package com.seldenia.layou.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Message;
import android.widget.RemoteViews;

import com.seldenia.layou.R;
import com.seldenia.layou.activity.MainActivity;
import com.seldenia.layou.util.AppIntentUtil;

public final class UploadBinder extends Binder {

    final UploadService service;

    public UploadBinder(UploadService service) {
	this.service = service;
    }

    // app download
    public final void startDownload() {
	// An existing file counts as finished, and after an I/O failure DownloadTask deletes the part
	// file.
	if (AppIntentUtil.fileExists(service.apkPath)) {
	    Message message = service.handler.obtainMessage(); // 已经下载完成
	    message.what = 1;
	    message.arg1 = 100;
	    service.handler.sendMessage(message);
	} else {
	    // Returning here keeps a second request from starting a parallel download into the same
	    // file.
	    if (service.downloadThread != null && service.downloadThread.isAlive()) {
		//再次进入时， 后台仍然在下载
		return;
	    }
	    // 开始通知
	    service.progress = 0;
	    CharSequence tickerText = service.getString(R.string.downloading);
	    long when = System.currentTimeMillis();
	    service.notification = new Notification(R.drawable.ic_download, tickerText, when);
	    service.notification.flags = Notification.FLAG_ONGOING_EVENT;
	    RemoteViews contentView = new RemoteViews(service.getPackageName(), R.layout.notification_download);
	    contentView.setTextViewText(R.id.name, String.format(service.getString(R.string.apk_name_downloading), service.versionInfo.versionName));
	    service.notification.contentView = contentView;
	    Intent intent = new Intent(service, MainActivity.class);
	    PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    service.notification.contentIntent = contentIntent;

	    // Id 0 is shared with UploadHandler, which updates and cancels the notification under the
	    // same id.
	    service.notificationManager.notify(0, service.notification);

	    // 下载文件（新线程）
	    DownloadThread thread = new DownloadThread(this);
	    // Set before start so isDownloading is true at once; DownloadThread later replaces it with
	    // the thread running DownloadTask.
	    service.downloadThread = thread;
	    thread.start();
	}
    }

    public final boolean isDownloading() {
	return service.downloadThread != null && service.downloadThread.isAlive();
    }
}
