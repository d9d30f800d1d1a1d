package com.seldenia.layou.adapter;

import android.content.DialogInterface;

/**
 * Cancel button of the update dialog; it closes the dialog and leaves the package alone.
 */
final class AppManagerUpdateDismissListener implements DialogInterface.OnClickListener
{
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateDismissListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
