/*
 * Click handler for the send-code button. It requests a captcha only while no countdown is
 * running, so taps during the countdown do nothing.
 */
package com.seldenia.layou.activity;

import android.view.View;

final class ForgotPwdSendClickListener implements View.OnClickListener {

	final ForgotPWDActivity activity;
	
	ForgotPwdSendClickListener(ForgotPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		if(!activity.counting) {
			ForgotPWDActivity.sendCaptcha(activity);
		}
	}

}
