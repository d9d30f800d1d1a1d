/*
 * Dialog button handler for StartActivity that dismisses the dialog and finishes the activity; the
 * which argument is ignored.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;

final class StartFinishListener implements DialogInterface.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final StartActivity activity;

	// Constructors ----------------------------------------------------------
	StartFinishListener(final StartActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Dismissing before finish keeps the dialog window from outliving the activity.
		dialog.dismiss();
		activity.finish();
	}
}
