/*
 * Dialog button handler for StartActivity that dismisses the dialog and runs requestConfig again.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;

final class StartRetryListener implements DialogInterface.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final StartActivity activity;

	// Constructors ----------------------------------------------------------
	StartRetryListener(final StartActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Each press issues a new requestConfig call, and the dialog is already gone when that
		// call starts.
		dialog.dismiss();
		activity.requestConfig();
	}
}
