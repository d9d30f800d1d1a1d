/*
 * On each click, passes the registration activity to its static submit routine.
 */
package com.seldenia.layou.activity;

import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		RegisterActivity.submitRegister(activity);
	}

}
