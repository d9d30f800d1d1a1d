/*
 * Handles the confirm button of a dialog shown from the update list: it closes the dialog, then
 * requests the uninstall of the app's package using the adapter's context.
 */
package com.seldenia.layou.adapter;

import android.content.DialogInterface;

import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.util.AppIntentUtil;

final class AppManagerUpdateDialogListener implements DialogInterface.OnClickListener
{
    private final AppInfo item;
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateDialogListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, AppInfo paramAppInfo)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.item = paramAppInfo;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
        // The dialog is dismissed first, so it is already gone before control passes to the
        // uninstall request.
        AppIntentUtil.uninstallPackage(this.adapter.mContext, this.item.packageName);
    }
}
