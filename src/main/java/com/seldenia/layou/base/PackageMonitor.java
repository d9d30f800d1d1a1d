/*
 * On a package-added broadcast, looks up the download task for that package. If a task is found
 * and the delete-APK system setting is on, it recursively deletes the task's downloaded file.
 * Other actions are ignored.
 */
package com.seldenia.layou.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.util.FileUtil;
import com.seldenia.layou.util.PreferenceUtils;
import com.seldenia.logger.Logg;

/**
 * 应用安装监听
 */
public class PackageMonitor extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //接收安装广播
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // getDataString returns the whole data URI with its scheme, and that full string is
            // what the task lookup receives.
            String packageName = intent.getDataString();
            DownloadTask task = DownloadManager.getInstance(context).findTaskByPackage(packageName);
            //删除安装包
            if (task != null && PreferenceUtils.getSystemSetting(context, SettingKeys.settingDeleteApk)) {
                Logg.d("PackageMonitor",task.getInfo().getPackageName());
                FileUtil.getInstance().deleteRecursively(task.getInfo().getFilePath());
            }
        }
    }
}
