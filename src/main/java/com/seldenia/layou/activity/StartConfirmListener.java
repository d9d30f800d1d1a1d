/*
 * Dialog button handler for StartActivity that closes the current dialog and then asks the
 * activity to show its error dialog.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;

final class StartConfirmListener implements DialogInterface.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final StartActivity activity;

	// Constructors ----------------------------------------------------------
	StartConfirmListener(final StartActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The dialog is dismissed first, so the error dialog is not stacked on top of it.
		dialog.dismiss();
		activity.showErrorDialog();
	}
}
