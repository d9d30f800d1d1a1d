/*
 * Runs one tick of the verification-code countdown on the bind-phone screen. While the shared
 * counter stays above zero, it shows the remaining seconds in red on the first button, disables
 * that button and schedules the next tick. At zero, it restores the button.
 */
package com.seldenia.layou.activity;

import android.text.Html;

import com.seldenia.layou.R;

final class BindCountdownRunnable implements Runnable {

    final BindPhoneActivity activity;

    BindCountdownRunnable(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.countdown--;
        // The counter is decremented before this check, so the label never shows 0: a countdown of
        // 1 becomes 0 and goes to the reset branch.
        if (activity.countdown > 0) {
            activity.counting = true;
            activity.firstButton.setText(Html.fromHtml(BindPhoneActivity
                    .toRedFont(new StringBuilder().append(activity.countdown)
                            .append(activity.getString(R.string.second))
                            .toString())));
            activity.firstButton.setFocusable(false);
            activity.firstButton.setClickable(false);
            // Schedules the task stored in the activity's countdownTask field for 1000 ms later.
            activity.handler.postDelayed(activity.countdownTask, 1000);
        } else {
            activity.counting = false;
            // Reset to 30 so that the next code request starts a full countdown.
            activity.countdown = 30;
            activity.firstButton.setText(R.string.get_verify_code);
            activity.firstButton.setFocusable(true);
            activity.firstButton.setClickable(true);
        }
    }
}
