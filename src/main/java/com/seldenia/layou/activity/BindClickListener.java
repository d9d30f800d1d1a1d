/*
 * Handles the two buttons of the bind screen. The first opens the phone-binding activity for a
 * result, passing along the user info and the from-user-center flag. The second finishes the
 * screen with result code 3.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.seldenia.layou.base.AppConfig;

/**
 * 
 * Description: 绑定界面点击监听器.<br/>
 */
public final class BindClickListener implements OnClickListener {

    final BindActivity activity;

    public BindClickListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Buttons are matched by reference against the activity's fields, so clicks from any other
        // view do nothing.
        if (v == activity.firstButton) {// 绑定，直接跳到下一个界面.
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            intent.putExtra(AppConfig.userInfoFile, activity.userInfo);
            intent.putExtra("from_usercenter", activity.fromUserCenter);
            // Request code 0; the reply comes back through the bind activity's onActivityResult.
            activity.startActivityForResult(intent, 0);
        } else if (v == activity.secondButton) {
            // 取消，直接结束.
            activity.setResult(3);
            // setResult runs before finish so that the caller receives code 3.
            activity.finish();
        }
    }

}
