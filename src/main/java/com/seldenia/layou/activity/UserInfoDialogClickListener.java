/*
 * A click opens the user info activity's dialog with id 0.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoDialogClickListener implements OnClickListener {
    final UserInfoActivity activity;

    UserInfoDialogClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showDialog(0);
    }
}
