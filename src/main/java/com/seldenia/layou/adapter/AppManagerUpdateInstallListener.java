/*
 * Click handler on an update row that launches the installed app by its package name through
 * AppIntentUtil, using the adapter's context; it does not touch any apk or the selection.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.util.AppIntentUtil;

final class AppManagerUpdateInstallListener implements View.OnClickListener
{
    private final AppInfo item;
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateInstallListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, AppInfo paramAppInfo)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.item = paramAppInfo;
    }

    @Override
    public final void onClick(View paramView)
    {
        AppIntentUtil.launchApp(this.adapter.mContext, this.item.packageName);
    }
}
