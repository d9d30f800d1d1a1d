/*
 * Dismisses the PayCenter upload dialog when clicked and turns the pay button back on; with no
 * dialog it does nothing.
 */
package com.seldenia.sdk.view;

import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
  final PayCenter center;

  DialogDismissListener(PayCenter payCenter)
  {
    center = payCenter;
  }
  @Override
  public void onClick(View view)
  {
    if (center.dialog_upload != null) {
      center.dialog_upload.dismiss();
      center.payFixContainer.setPayBtnEnable(true);
    }
  }
}
