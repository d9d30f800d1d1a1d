/*
 * Resets the service's downloadDone flag and starts DownloadTask on a further thread, then records
 * that thread as the service's downloadThread.
 */
package com.seldenia.layou.service;

final class DownloadThread extends Thread {

    final UploadBinder binder;

    DownloadThread(UploadBinder binder) {
	this.binder = binder;
    }

    @Override
    public final void run() {
	binder.service.downloadDone = false;
	Thread download = new Thread(binder.service.downloadTask);
	download.start();
	binder.service.downloadThread = download;
    }
}
