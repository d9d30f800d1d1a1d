/*
 * Dialog button handler for StartActivity that closes the dialog and ends the activity, whichever
 * button fired it.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;

final class StartExitListener implements DialogInterface.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final StartActivity activity;

	// Constructors ----------------------------------------------------------
	StartExitListener(final StartActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The dialog is closed before finish so it does not outlive its activity.
		dialog.dismiss();
		activity.finish();
	}
}
