/*
 * Sleeps five seconds on its thread, then sends message 2 to SmsPayControl's handler; an interrupt
 * only prints the trace, and the message is still sent.
 */
package com.seldenia.sdk.view;

import android.util.Log;

import com.seldenia.sdk.login.SmsPayControl;

class SleepThenSendTask implements Runnable {
    final APayContainer container;

    SleepThenSendTask(APayContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        Log.i(this.container.TAG, "testRun()...");
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SmsPayControl.handler.sendEmptyMessage(2);
    }
}
