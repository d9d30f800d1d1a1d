package com.seldenia.layou.service;

final class DownloadThread extends Thread {

    final UploadBinder binder;

    DownloadThread(UploadBinder binder) {
	this.binder = binder;
    }

    @Override
    public final void run() {
	binder.service.downloadDone = false;
	binder.service.downloadThread = new Thread(binder.service.downloadTask);
	binder.service.downloadThread.start();
    }
}
