package com.seldenia.sdk.view;

/**
 * Runs off the main thread after sendSMS: gives the SMS time to be billed, then asks the pay
 * control to query the result.
 */
class WaitTask extends SleepThenSendTask {

    WaitTask(APayContainer container) {
        super(container);
    }
}
