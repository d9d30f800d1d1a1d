/*
 * Opens the detail screen for an installed app from its list row, using the adapter's context. The
 * app id goes to ContentActivity under "nodeid", and a catalog entry for the same app goes under
 * "catalog".
 */
package com.seldenia.layou.adapter;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.model.AppNode;

final class AppManagerLocalDetailListener
        implements View.OnClickListener
{
    private final AppInfo item;
    final AppManagerLocalListAdapter adapter;

    AppManagerLocalDetailListener(AppManagerLocalListAdapter paramAppManagerLocalListAdapter, AppInfo paramAppInfo)
    {
        this.adapter = paramAppManagerLocalListAdapter;
        this.item = paramAppInfo;
    }

    @Override
    public final void onClick(View paramView)
    {
        Intent localIntent = new Intent(this.adapter.mContext, ContentActivity.class);
        localIntent.putExtra("nodeid", this.item.appId);
        // The AppInfo is turned into simple JSON and parsed back into an AppNode, so the activity
        // receives the node form rather than the AppInfo itself.
        localIntent.putExtra("catalog", AppNode.parseJson(AppNode.toSimpleJson(this.item)));
        this.adapter.mContext.startActivity(localIntent);
    }
}
