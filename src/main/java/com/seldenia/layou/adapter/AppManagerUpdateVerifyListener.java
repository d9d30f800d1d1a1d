/*
 * Installs a downloaded update apk only if its signatures match those of the installed package. It
 * builds the apk path and compares both signature sets through PackageUtil. On a match it marks
 * the package pending and starts the install; otherwise it falls back to the adapter's delete
 * dialog.
 */
package com.seldenia.layou.adapter;

import android.content.pm.PackageManager;
import android.view.View;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.PackageUtil;

final class AppManagerUpdateVerifyListener implements View.OnClickListener
{
    private final String fileName;
    private final String packageName;
    private final AppInfo item;
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateVerifyListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, String paramString1, String paramString2, AppInfo paramAppInfo)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.fileName = paramString1;
        this.packageName = paramString2;
        this.item = paramAppInfo;
    }

    @Override
    public final void onClick(View paramView)
    {
        // For a fileName of "Foo1.2", the path is <download path>/Foo1.2.apk.
        String apkPath = AppConfig.getDownloadPath() + "/" + this.fileName + ".apk";
        try
        {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills in the installed package's
            // signatures; the second set of signatures is read from the apk file.
            if (PackageUtil.hasSameSignatures(this.adapter.mContext.getPackageManager().getPackageInfo(this.packageName, 64).signatures, PackageUtil.readSignatures(apkPath)))
            {
                // The package is recorded as pending before the installer is started.
                PackageUtil.addPending(this.packageName);
                AppIntentUtil.installApk(this.adapter.mContext, apkPath);
            }
            else
            {
                // When the signatures differ, nothing is installed and the app is passed to
                // showDelDialog instead.
                this.adapter.showDelDialog(this.item);
            }
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
            // Package is not installed, so there are no signatures to compare against
            PackageUtil.addPending(this.packageName);
            AppIntentUtil.installApk(this.adapter.mContext, apkPath);
        }
    }
}
