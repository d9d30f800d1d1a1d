/*
 * Runs one tick of the resend-code countdown on the forgot-password screen. Each run lowers the
 * activity's seconds counter and either schedules the next tick or ends the countdown.
 */
package com.seldenia.layou.activity;

import android.text.Html;

import com.seldenia.layou.R;

final class ForgotPwdCountdownTask implements Runnable {

	final ForgotPWDActivity activity;
	
	ForgotPwdCountdownTask(ForgotPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.countdownSeconds--;
		
		// While time remains, the count is shown in red on the send button, the button is blocked
		// and the task is posted again one second later. Starting from 30, the first run shows 29.
		if(activity.countdownSeconds > 0) {
			activity.counting = true;
			
			activity.sendCodeButton.setText(Html.fromHtml(ForgotPWDActivity.toRedHtml(activity.countdownSeconds + "秒")));
			activity.sendCodeButton.setFocusable(false);
			activity.sendCodeButton.setClickable(false);
			
			activity.handler.postDelayed(activity.countdownTask, 1000);
		}
		else {
			// At zero the counting flag clears, the counter goes back to 30 and the button works
			// again.
			activity.counting = false;
			activity.countdownSeconds = 30;
			
			activity.sendCodeButton.setText(R.string.text_register_send);
			activity.sendCodeButton.setFocusable(true);
			activity.sendCodeButton.setClickable(true);
		}
	}

}
