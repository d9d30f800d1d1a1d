/*
 * Routes clicks on the bind-phone screen: the first button requests a verification code, and the
 * second verifies and binds.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * Description: 绑定界面点击监听器.<br/>
 */
public final class BindPhoneClickListener implements OnClickListener {

    final BindPhoneActivity activity;

    public BindPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v == activity.firstButton) {// 获取验证码.
            // The counting flag is set by the countdown runnable while the timer runs, and it
            // blocks repeat code requests during that time.
            if (!activity.counting){
                activity.requestCode();
            }
        } else if (v == activity.secondButton) {// 绑定
            activity.verifyAndBind();
        }
    }

}
