/*
 * Dialog button handler that dismisses the dialog and then finishes its activity, whichever button
 * was pressed.
 */
package com.seldenia.layou.activity;

import android.content.DialogInterface;

/**
 * 点击关闭对话框并退出
 */
final class FinishClickListener implements DialogInterface.OnClickListener {

    final DialogActivity activity;

    FinishClickListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
