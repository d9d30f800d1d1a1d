/*
 * Dialog button handler for the local app list whose click only dismisses its dialog, leaving list
 * data and the selection untouched.
 */
package com.seldenia.layou.adapter;

import android.content.DialogInterface;

final class AppManagerLocalDismissListener implements DialogInterface.OnClickListener
{
    final AppManagerLocalListAdapter adapter;

    AppManagerLocalDismissListener(AppManagerLocalListAdapter paramAppManagerLocalListAdapter)
    {
        this.adapter = paramAppManagerLocalListAdapter;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
