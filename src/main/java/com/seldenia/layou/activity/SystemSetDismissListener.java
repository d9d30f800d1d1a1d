/*
 * Dialog button handler for SystemSetActivity that only dismisses the dialog; the activity field
 * is stored but never read.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;

final class SystemSetDismissListener implements DialogInterface.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final SystemSetActivity activity;

	// Constructors ----------------------------------------------------------
	SystemSetDismissListener(final SystemSetActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// No other work happens here, so pressing this button leaves everything else unchanged.
		dialog.dismiss();
	}
}
