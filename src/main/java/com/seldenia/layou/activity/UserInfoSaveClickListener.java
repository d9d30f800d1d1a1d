/*
 * A click hands the user info activity to its static saveUserInfo method.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoSaveClickListener implements OnClickListener {
    final UserInfoActivity activity;

    UserInfoSaveClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UserInfoActivity.saveUserInfo(activity);
    }
}
