/*
 * Click handler for the login form's cancel button; it finishes the activity held by
 * LoginControl's host.
 */
package com.seldenia.sdk.login;

import android.view.View;

/**
 * <p>Description: 取消事件  </p>
 */
class CancelClickListener implements View.OnClickListener{
	
	final LoginControl outer;
	
	CancelClickListener(LoginControl outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.host.activity.finish();
	}
	
}
