/*
 * Runs on the thread whose looper was current when the service created it. It turns messages from
 * DownloadTask and UploadBinder into notification and install actions. what 0 clears the
 * notification and opens the package installer on the APK if it exists. what 1 carries a
 * percentage in arg1 and either redraws the progress bar or, at 100, swaps in a tap-to-install
 * notification and stops the service. what 2 removes the notification, and each case updates
 * versionInfo.downloading.
 */
package com.seldenia.layou.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.seldenia.layou.R;

import java.io.File;

final class UploadHandler extends Handler {

    final UploadService service;

    UploadHandler(UploadService service) {
	this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
	super.handleMessage(msg);
	switch (msg.what) {
	case 0:
	    service.versionInfo.downloading = false;
	    service.notificationManager.cancel(0);

	    File apk = new File(service.apkPath);
	    if (apk.exists()) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
			Uri.parse("file://" + apk.toString()),
			"application/vnd.android.package-archive");
		service.context.startActivity(intent);
	    }

	    break;
	case 1:
	    int rate = msg.arg1;
	    service.versionInfo.downloading = true;
	    // Below 100 only the existing RemoteViews are edited and re-posted, so the notification
	    // built in startDownload must already exist.
	    if (rate < 100) {
		RemoteViews contentview = service.notification.contentView;
		contentview.setTextViewText(R.id.rate, rate + "%");
		contentview.setProgressBar(R.id.progress, 100, rate, false);
		service.notificationManager.notify(0, service.notification);
	    } else {
		// 下载完毕后变换通知形式

		CharSequence tickerText = service.getString(R.string.update);
		long when = System.currentTimeMillis();
		service.notification = new Notification(
			R.drawable.ic_download, tickerText, when);
		service.notification.flags = Notification.FLAG_AUTO_CANCEL;
		service.notification.contentView = null;
		// 告知已完成
		apk = new File(service.apkPath);
		// Only when the file is present is the new notification posted and the service marked
		// finished and stopped.
		if (apk.exists()) {
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    intent.setDataAndType(
			    Uri.parse("file://" + apk.toString()),
			    "application/vnd.android.package-archive");
		    PendingIntent contentIntent = PendingIntent.getActivity(
			    service.context, 0, intent,
			    PendingIntent.FLAG_UPDATE_CURRENT);
		    service.notification.setLatestEventInfo(service.context, String.format(
			    service.getString(R.string.apk_name),
			    service.versionInfo.versionName), service.getString(R.string.update),
			    contentIntent);
		    service.notificationManager.notify(0, service.notification);
		    service.finished = true;
		    service.stopSelf();
		}
	    }
	    break;
	// After an I/O error DownloadTask has already removed the part file, so the next startDownload
	// starts afresh.
	case 2:
	    service.versionInfo.downloading = false;
	    service.notificationManager.cancel(0);

	}
    }

}
