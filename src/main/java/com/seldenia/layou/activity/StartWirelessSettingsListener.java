/*
 * Dialog button handler for StartActivity that dismisses the dialog, opens the system wireless
 * settings screen and finishes the activity.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class StartWirelessSettingsListener implements DialogInterface.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final StartActivity activity;

	// Constructors ----------------------------------------------------------
	StartWirelessSettingsListener(final StartActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		final Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// The activity finishes right after launching settings, so leaving settings does not
		// return to it.
		activity.startActivity(intent);
		activity.finish();
	}
}
