/*
 * Dialog button handler for StartActivity that dismisses the dialog and then finishes the
 * activity; it does not check which button was pressed.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;

final class StartCancelListener implements DialogInterface.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final StartActivity activity;

	// Constructors ----------------------------------------------------------
	StartCancelListener(final StartActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Dismissing first keeps the dialog from outliving the finishing activity.
		dialog.dismiss();
		activity.finish();
	}
}
