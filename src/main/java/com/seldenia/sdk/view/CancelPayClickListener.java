/*
 * Cancels the payment when clicked: it sends a result JSON with code -1 and a user-exit message to
 * the PayCenter activity, which must implement ActivityCallback, then finishes that activity.
 */
package com.seldenia.sdk.view;

import android.view.View;

import com.seldenia.sdk.device.DeviceInfo;
import com.seldenia.sdk.interfaces.ActivityCallback;

class CancelPayClickListener implements View.OnClickListener
{
  final PayCenter center;

  CancelPayClickListener(PayCenter payCenter)
  {
    center = payCenter;
  }

    @Override
    public void onClick(View view)
    {
        String jsonString = DeviceInfo.buildResultJson(
                -1,
                "支付取消-用户选择了退出支付.", "0");
        ((ActivityCallback)center.mActivity).execCallback(jsonString);
        center.mActivity.finish();
    }
}
