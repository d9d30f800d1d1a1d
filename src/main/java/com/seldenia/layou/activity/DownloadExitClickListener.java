/*
 * Dialog button handler that closes the dialog, starts pending download tasks through
 * DownloadManager and then finishes the activity it was built with.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;

import com.seldenia.layou.download.DownloadManager;

/**
 * 继续下载
 *
 */
final class DownloadExitClickListener implements DialogInterface.OnClickListener {

    final DialogActivity activity;

    DownloadExitClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The returned instance is not kept; the call runs with the application context before the
        // static start call.
        DownloadManager.getInstance(this.activity.getApplicationContext());
        // continue downloading
        DownloadManager.startPendingTasks();
        activity.finish();
    }

}
