/*
 * Background thread that rebuilds a new apk from the installed apk and a downloaded .patch file
 * through PatchUtils. It then deletes the patch and the leftover file, and schedules
 * UpdatePatchFinishRunnable on the adapter's handler. It changes no views itself; the result code
 * is passed on to the finish step, which installs and refreshes.
 */
package com.seldenia.layou.adapter;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.nativec.utils.PatchUtils;
import com.seldenia.layou.util.FileUtil;

import java.io.IOException;

final class UpdatePatchThread extends Thread
{
    private final String packageName;
    private final AppInfo item;
    final AppManagerUpdateListAdapter adapter;

    UpdatePatchThread(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, AppInfo paramAppInfo, String paramString)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.item = paramAppInfo;
        this.packageName = paramString;
    }

    @Override
    public final void run()
    {
        try
        {
            // The old apk is the installed one, and a file "<package>-1.apk" in the download folder
            // is deleted afterwards.
            String str1 = new StringBuilder(String.valueOf(this.item.packageName)).append("-1").toString();
            String str2 = AppManagerUpdateListAdapter.installedApk(this.adapter.mContext, this.item.packageName);
            // The patch and output names follow one pattern, trimmed app name plus trimmed new
            // version name: app "Foo" at new version "2.0" reads Foo2.0.patch and writes
            // Foo2.0.apk.
            String str3 = AppConfig.getDownloadPath() + "/" + this.item.appName.trim() + this.item.newVersionName.trim() + ".patch";
            String str4 = AppConfig.getDownloadPath() + "/" + this.item.appName.trim() + this.item.newVersionName.trim() + ".apk";
            // The arguments are, in order, the old apk, the output apk and the patch file; the int
            // result is passed on unchanged.
            int i = PatchUtils.patch(str2, str4, str3);
            String str5 = AppConfig.getDownloadPath() + "/" + str1 + ".apk";
            FileUtil.getInstance().deleteRecursively(str5);
            // The patch file is deleted whatever patch returned, so it is gone even after a failed
            // rebuild.
            FileUtil.getInstance().deleteRecursively(str3);
            // The finish step runs one second later. After an IOException it runs with result -1,
            // which installs nothing.
            this.adapter.mHandler.postDelayed(new UpdatePatchFinishRunnable(this, this.packageName, i, str4), 1000L);
            return;
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
            // With a null path, the finish step only clears the patch maps and refreshes the list.
            this.adapter.mHandler.postDelayed(new UpdatePatchFinishRunnable(this, this.packageName, -1, null), 1000L);
        }
    }
}
