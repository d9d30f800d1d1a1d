/*
 * Handles the confirm button of the local list's uninstall dialog: it closes the dialog, deletes
 * the matching downloaded apk when the checkbox is ticked, and then asks for the package to be
 * uninstalled.
 */
package com.seldenia.layou.adapter;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.FileUtil;

final class AppManagerLocalBackupDialogListener implements DialogInterface.OnClickListener
{
    private final CheckBox checkBox;
    private final AppInfo item;
    final AppManagerLocalListAdapter adapter;

    AppManagerLocalBackupDialogListener(AppManagerLocalListAdapter paramAppManagerLocalListAdapter, CheckBox paramCheckBox, AppInfo paramAppInfo)
    {
        this.adapter = paramAppManagerLocalListAdapter;
        this.checkBox = paramCheckBox;
        this.item = paramAppInfo;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
        if (this.checkBox.isChecked())
        {
            // The name is the trimmed app name followed directly by the trimmed version name, so
            // app "Foo " at version "1.2" maps to <download path>/Foo1.2.apk.
            String fileName = new StringBuilder(String.valueOf(this.item.appName.trim())).append(this.item.versionName.trim()).toString();
            FileUtil.getInstance().deleteRecursively(AppConfig.getDownloadPath() + "/" + fileName + ".apk");
        }
        // Uninstall is requested whether or not the box is ticked; the checkbox decides only the
        // file deletion.
        AppIntentUtil.uninstallPackage(this.adapter.mContext, this.item.packageName);
    }
}
