/*
 * Service connection for MainActivity that stores the bound UploadBinder, marks the service as
 * bound and starts its download as soon as the connection is made.
 */
package com.seldenia.layou.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.seldenia.layou.service.UploadBinder;

final class MainServiceConnection implements ServiceConnection {

	// Instance Variables ----------------------------------------------------
	final MainActivity activity;

	// Constructors ----------------------------------------------------------
	MainServiceConnection(final MainActivity activity) {
		this.activity = activity;
	}

	// ServiceConnection -----------------------------------------------------
	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder binder) {
		// The binder must be an UploadBinder or the cast throws; every new connection calls
		// startDownload again.
		activity.uploadService = (UploadBinder) binder;
		activity.isServiceBound = true;
		activity.uploadService.startDownload();
	}

	@Override
	public final void onServiceDisconnected(final ComponentName name) {
		// Only the flag is cleared; uploadService still holds the old binder.
		activity.isServiceBound = false;
	}
}
