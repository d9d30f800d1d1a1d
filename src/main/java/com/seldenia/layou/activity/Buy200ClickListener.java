/*
 * Closes the user center dialog and launches the payment activity through Matrix. The intent buys
 * 200 units with an amount of 2000 and carries the user's account and password. The outcome is
 * delivered to the activity's userCallback.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.seldenia.sdk.Matrix;

final class Buy200ClickListener implements OnClickListener {
    final UserCenterActivity activity;

    Buy200ClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("function_code", 1);
        intent.putExtra("app_name", "辣游");
        intent.putExtra("screen_orientation", false);
        intent.putExtra("buy_lazuan", true);
        intent.putExtra("account", activity.userInfo.accounts);
        intent.putExtra("pwd", activity.userInfo.password);
        // The amount is ten times the unit count in product_name, here 20 × 100 = 2000. Only the
        // amount and product_name differ from the other buy listeners.
        intent.putExtra("amount", 20L * 100L);
        intent.putExtra("product_id", "1");
        intent.putExtra("product_name", "200个辣钻");
        intent.putExtra("app_user_name", "app_user_placeholder");
        Matrix.invokeActivity(activity, intent, activity.userCallback);
    }
}
