/*
 * Streams the update APK from the version info's download URL into the owning UploadService's
 * apkPath and reports through the service's handler. Each 1 KB chunk updates service.progress as a
 * whole percentage of the reported content length. A progress message (what 1) goes out only when
 * that value has risen by at least one point. The end of the stream sends what 0 and sets
 * downloadDone, and a bad URL or an I/O failure sends what 2. The finally block closes the file
 * and stream and disconnects whatever the outcome.
 */
package com.seldenia.layou.service;

import android.os.Message;

import com.seldenia.layou.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {

    final UploadService service;

    DownloadTask(UploadService service) {
	this.service = service;
    }

    @Override
    public final void run() {
	HttpURLConnection urlCon = null;
	InputStream inStrm = null;
	FileOutputStream fos = null;
	try {
	    service.downloadUrl = service.versionInfo.downloadUrl;
	    URL url = new URL(service.downloadUrl);
	    urlCon = (HttpURLConnection) url
		    .openConnection();
	    urlCon.connect();
	    int totalLength = urlCon.getContentLength();
	    // 创建新一InputStream对象
	    inStrm = urlCon.getInputStream();

	    File downloadFolder = new File(service.downloadDir);
	    if (!downloadFolder.exists()) {
		downloadFolder.mkdirs();
	    }

	    File path = new File(service.apkPath);
	    fos = new FileOutputStream(path);

	    byte[] buffer = new byte[1024];
	    int readLength;
	    int process = 0;
	    do {
		readLength = inStrm.read(buffer);
		process += readLength;
		// Example: 5120 bytes read of 10240 gives (5120 / 10240) * 100 = 50.
		service.progress = (int) (((float) process / totalLength) * 100);

		Message message = service.handler.obtainMessage();
		message.what = 1;
		message.arg1 = service.progress;
		// Limits updates to one message per percentage point gained, so the notification is not
		// redrawn for every chunk.
		if (service.progress >= service.lastProgress + 1) {
		    service.handler.sendMessage(message);
		    service.lastProgress = service.progress;
		}
		if (readLength <= 0) {
		    // A stream that ends short of its length was cut off: the catch below handles it.
		    if (process + 1 < totalLength) {
			throw new IOException("download ended at " + (process + 1) + " of " + totalLength);
		    }
		    service.handler.sendEmptyMessage(0);
		    service.downloadDone = true;
		    break;
		}
		fos.write(buffer, 0, readLength);
	    } while (!service.downloadDone);
	    fos.close();
	    inStrm.close();

	} catch (MalformedURLException e) {
	    e.printStackTrace();
	    service.handler.sendEmptyMessage(2);
	} catch (IOException e) {
	    e.printStackTrace();
	    // A part file must not count as a finished download on the next start.
	    new File(service.apkPath).delete();
	    service.handler.sendEmptyMessage(2);
	} finally {
	    FileUtil.closeQuietly(fos);
	    FileUtil.closeQuietly(inStrm);
	    if (urlCon != null) {
		urlCon.disconnect();
	    }
	}

    }
}
