/*
 * Final step of applying an update patch, posted by UpdatePatchThread. It removes the package from
 * the adapter's two patch maps, installs the rebuilt apk if allowed, and refreshes the list.
 */
package com.seldenia.layou.adapter;

import com.seldenia.layou.base.SettingKeys;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.PreferenceUtils;

final class UpdatePatchFinishRunnable implements Runnable
{
    private final String apkPath;
    private final int patchResult;
    private final String packageName;
    final UpdatePatchThread thread;

    UpdatePatchFinishRunnable(UpdatePatchThread paramUpdatePatchThread, String paramString1, int paramInt, String paramString2)
    {
        this.thread = paramUpdatePatchThread;
        this.packageName = paramString1;
        this.patchResult = paramInt;
        this.apkPath = paramString2;
    }

    @Override
    public final void run()
    {
        // Both entries are removed on success and on failure alike, so neither map keeps this
        // package once the step runs.
        this.thread.adapter.mSmartUpdateMap.remove(this.packageName);
        this.thread.adapter.mHandlePatchMap.remove(this.packageName);
        // Installing needs a patch result of 0 and the settingInstallApk system setting turned on;
        // any other outcome, such as -1, only refreshes the list.
        if ((this.patchResult == 0) && (PreferenceUtils.getSystemSetting(this.thread.adapter.mContext, SettingKeys.settingInstallApk)))
        {
            AppIntentUtil.installApk(this.thread.adapter.mContext, this.apkPath);
            this.thread.adapter.notifyDataSetChanged();
            return;
        }
        this.thread.adapter.notifyDataSetChanged();
    }
}
