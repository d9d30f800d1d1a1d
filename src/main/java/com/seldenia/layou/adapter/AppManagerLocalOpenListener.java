/*
 * Click handler on a local list row that launches the installed app by its package name through
 * AppIntentUtil, using the adapter's context; it changes neither the selection nor the list.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.util.AppIntentUtil;

final class AppManagerLocalOpenListener implements View.OnClickListener
{
    private final AppInfo item;
    final AppManagerLocalListAdapter adapter;

    AppManagerLocalOpenListener(AppManagerLocalListAdapter paramAppManagerLocalListAdapter, AppInfo paramAppInfo)
    {
        this.adapter = paramAppManagerLocalListAdapter;
        this.item = paramAppInfo;
    }

    @Override
    public final void onClick(View paramView)
    {
        AppIntentUtil.launchApp(this.adapter.mContext, this.item.packageName);
    }
}
