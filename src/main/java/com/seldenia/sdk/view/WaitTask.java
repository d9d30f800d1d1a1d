package com.seldenia.sdk.view;

import android.util.Log;

import com.seldenia.sdk.login.SmsPayControl;

/**
 * Runs off the main thread after sendSMS: gives the SMS time to be billed, then asks the pay
 * control to query the result.
 */
class WaitTask implements Runnable {
    final APayContainer container;

    WaitTask(APayContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        Log.i(this.container.TAG, "waitRun()...");
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SmsPayControl.handler.sendEmptyMessage(2);
    }
}
