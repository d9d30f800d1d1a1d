/*
 * Handles an update row's cancel action: it clears the selection, resets the row's download task
 * and redraws the list.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.download.DownloadTask;

final class AppManagerUpdateCancelListener
        implements View.OnClickListener
{
    private final DownloadTask item;
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateCancelListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, DownloadTask paramDownloadTask)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.item = paramDownloadTask;
    }

    @Override
    public final void onClick(View paramView)
    {
        // The selection is cleared first so the refresh below shows no row as selected.
        this.adapter.mSelectedPosition = -1;
        this.item.reset();
        this.adapter.notifyDataSetChanged();
    }
}
