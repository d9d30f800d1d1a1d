/*
 * Click handler for the login form's confirm button: it hides the form, shows a cancelable
 * progress dialog and starts a login with the typed values.
 */
package com.seldenia.sdk.login;

import android.view.View;

/**
 * <p>Description:  确认按钮事件  提交数据</p>
 */
class ConfirmClickListener implements View.OnClickListener {
	
	final LoginControl outer;
	
	ConfirmClickListener(LoginControl outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(View v) {
		outer.loginView.hide();
		outer.progressDialog.setMessage("正在登录中，请稍后...");
		outer.progressDialog.setIndeterminate(false);
		outer.progressDialog.setCancelable(true);
		outer.progressDialog.show();
		// Stored on LoginControl so handleMessage can save these same values after a successful
		// login.
		outer.userId = outer.loginView.userIdEditText.getText().toString();
		outer.password = outer.loginView.pwdEditText.getText().toString();
		outer.startLogin(outer.host.activity, outer.userId, outer.password);
	}
		
}
