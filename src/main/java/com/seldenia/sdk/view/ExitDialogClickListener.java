/*
 * Asks PayCenter to show its exit-confirmation dialog when clicked, passing in PayCenter's own
 * confirm and cancel listeners.
 */
package com.seldenia.sdk.view;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener
{
  final PayCenter center;

  ExitDialogClickListener(PayCenter payCenter)
  {
    center = payCenter;
  }
  @Override
  public void onClick(View view) { center.showExitDialog("支付尚未完成，您确定放弃此次支付吗？", center.confrimBtnOnClickListener, center.cancelBtnOnClickListener); }
}
