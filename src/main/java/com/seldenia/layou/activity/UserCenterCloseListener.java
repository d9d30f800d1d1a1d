/*
 * Click handler for UserCenterActivity that hides the badge view and closes the activity's dialog.
 */
package com.seldenia.layou.activity;

import android.view.View;

final class UserCenterCloseListener implements View.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final UserCenterActivity activity;

	// Constructors ----------------------------------------------------------
	UserCenterCloseListener(final UserCenterActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final View view) {
		activity.badgeView.hide();
		// cancel() also notifies the dialog's cancel listener, if one is set, and closes it, so
		// the following dismiss() finds it already closed.
		activity.dialog.cancel();
		activity.dialog.dismiss();
	}
}
