/*
 * Click handler that passes every click, whatever the view, to ForgotPWDActivity.retrievePassword
 * for the activity it was built with.
 */
package com.seldenia.layou.activity;

import android.view.View;

final class ForgotPwdClickListener implements View.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final ForgotPWDActivity activity;

	// Constructors ----------------------------------------------------------
	ForgotPwdClickListener(final ForgotPWDActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final View view) {
		// The view argument is ignored, so one instance can serve any button.
		ForgotPWDActivity.retrievePassword(activity);
	}
}
