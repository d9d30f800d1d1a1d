/*
 * Sets firstLoad so the date callback fills the start date field, then opens the activity's dialog
 * with id 0.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ShowDateDialogClickListener implements OnClickListener {
    final PepperManageActivity activity;

    ShowDateDialogClickListener(PepperManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.firstLoad = true;
        activity.showDialog(0);
    }
}
