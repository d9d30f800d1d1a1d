/*
 * Focus handler that opens an AutoCompleteTextView's dropdown when it gains focus and a saved
 * login history exists.
 */
package com.seldenia.layou.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;

final class LoginHistoryFocusListener implements View.OnFocusChangeListener {

	// Instance Variables ----------------------------------------------------
	final LoginActivity activity;

	// Constructors ----------------------------------------------------------
	LoginHistoryFocusListener(final LoginActivity activity) {
		this.activity = activity;
	}

	// OnFocusChangeListener -------------------------------------------------
	@Override
	public final void onFocusChange(final View view, final boolean focus) {
		// The listener must be attached to an AutoCompleteTextView, or this cast throws.
		final AutoCompleteTextView autoComplete = (AutoCompleteTextView) view;
		if (focus) {
			final SharedPreferences preferences = activity.getSharedPreferences("network_url", Context.MODE_PRIVATE);
			// A missing history key reads as empty, so no dropdown appears until something is
			// stored under history in the private network_url preferences.
			if (!"".equalsIgnoreCase(preferences.getString("history", ""))) {
				autoComplete.showDropDown();
			}
		}
	}
}
