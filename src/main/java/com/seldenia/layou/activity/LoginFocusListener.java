/*
 * Focus handler for LoginActivity that loads the account history whenever the field gains focus;
 * losing focus does nothing.
 */
package com.seldenia.layou.activity;

import android.view.View;

final class LoginFocusListener implements View.OnFocusChangeListener {

	// Instance Variables ----------------------------------------------------
	final LoginActivity activity;

	// Constructors ----------------------------------------------------------
	LoginFocusListener(final LoginActivity activity) {
		this.activity = activity;
	}

	// OnFocusChangeListener -------------------------------------------------
	@Override
	public final void onFocusChange(final View view, final boolean focus) {
		if (focus) {
			// accountInput is passed here, not the focused view argument.
			LoginActivity.initAccountHistory(activity, activity.accountInput);
		}
	}
}
