/*
 * Forwards every broadcast it receives to onUserInfoBroadcast of the activity it was built for.
 */
package com.seldenia.layou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class BaseSlidingFragmentActivity$StateReceiver<T> extends BroadcastReceiver {
    /**
     * Held weakly so that a registered receiver does not keep the activity alive; once the
     * activity is collected, broadcasts are ignored.
     */
    protected WeakReference<BaseSlidingFragmentActivity> activityRef;

    public BaseSlidingFragmentActivity$StateReceiver(BaseSlidingFragmentActivity activity) {
        activityRef = new WeakReference<BaseSlidingFragmentActivity>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activityRef.get() != null) {
            activityRef.get().onUserInfoBroadcast(context, intent);
        }
    }
}
