/*
 * Handles a row's delete action: it sets the adapter's mSelectedPosition to -1 so no row is marked
 * selected, then passes the row's app to showDelDialog.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.model.AppInfo;

final class AppManagerLocalDeleteListener implements View.OnClickListener
{
    private final AppInfo item;
    final AppManagerLocalListAdapter adapter;

    AppManagerLocalDeleteListener(AppManagerLocalListAdapter paramAppManagerLocalListAdapter, AppInfo paramAppInfo)
    {
        this.adapter = paramAppManagerLocalListAdapter;
        this.item = paramAppInfo;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.adapter.mSelectedPosition = -1;
        this.adapter.showDelDialog(this.item);
    }
}
