/*
 * Closes the main activity's update dialog by cancelling it and then dismissing it.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelDialogClickListener implements OnClickListener {
    final MainActivity activity;

    CancelDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // cancel() also fires the dialog's cancel listener, if one is set, which a plain dismiss
        // would skip.
        activity.updateDialog.cancel();
        activity.updateDialog.dismiss();
    }

}
