/*
 * Handles the two header buttons of ContentActivity. The main button closes the screen, first
 * starting StartActivity when the screen was opened from the service and the main activity is not
 * running; the other button opens DownloadManagerActivity.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.util.AppIntentUtil;

final class ContentClickListener implements View.OnClickListener {
    final ContentActivity activity;

    ContentClickListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.btn_main) {
            if (activity.fromService) {
                // StartActivity is started only when no main activity is running, so closing a
                // screen opened from the service still leads into the app.
                if (AppIntentUtil.isMainActivityRunning(activity.context)) {
                    activity.finish();
                } else {
                    intent = new Intent(activity.context, StartActivity.class);
                    activity.context.startActivity(intent);
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } else if (v.getId() == R.id.btn_close) {
            intent = new Intent(activity.context, DownloadManagerActivity.class);
            // Opens the download manager without finishing this screen, so Back returns here.
            activity.startActivity(intent);
        }
    }
}
