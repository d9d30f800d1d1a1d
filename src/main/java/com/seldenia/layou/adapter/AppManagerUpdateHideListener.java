/*
 * Handles hiding an update: it clears the selection, calls abort() on the download task instead of
 * reset(), and then redraws the list.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.download.DownloadTask;

final class AppManagerUpdateHideListener
        implements View.OnClickListener
{
    private final DownloadTask item;
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateHideListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, DownloadTask paramDownloadTask)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.item = paramDownloadTask;
    }

    @Override
    public final void onClick(View paramView)
    {
        // Setting the selection to -1 before the redraw leaves no row selected afterwards.
        this.adapter.mSelectedPosition = -1;
        this.item.abort();
        this.adapter.notifyDataSetChanged();
    }
}
