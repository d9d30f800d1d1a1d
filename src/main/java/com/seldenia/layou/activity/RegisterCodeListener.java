/*
 * On each click, hands the registration activity captured at construction to its quick-register
 * routine. The view argument is ignored.
 */
package com.seldenia.layou.activity;

import android.view.View;

/**
 * Delegates to the static RegisterActivity.quickRegister.
 */
final class RegisterCodeListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterCodeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		RegisterActivity.quickRegister(activity);
	}

}
