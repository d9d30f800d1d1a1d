/*
 * Click handler for SystemSetActivity that answers any click by showing its confirm dialog through
 * the static showConfirmDialog.
 */
package com.seldenia.layou.activity;

import android.view.View;

final class SystemSetClickListener implements View.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final SystemSetActivity activity;

	// Constructors ----------------------------------------------------------
	SystemSetClickListener(final SystemSetActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final View view) {
		// The clicked view is not used, so every view sharing this listener opens the same dialog.
		SystemSetActivity.showConfirmDialog(activity);
	}
}
