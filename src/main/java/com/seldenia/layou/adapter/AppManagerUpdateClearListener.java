/*
 * Handles the clear action with the same three steps as cancel: set the selection to -1, reset the
 * download task, then notify the adapter.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.download.DownloadTask;

final class AppManagerUpdateClearListener
        implements View.OnClickListener
{
    private final DownloadTask item;
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateClearListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, DownloadTask paramDownloadTask)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.item = paramDownloadTask;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.adapter.mSelectedPosition = -1;
        // reset() runs before notifyDataSetChanged, so the rows are rebuilt from the task's new
        // state.
        this.item.reset();
        this.adapter.notifyDataSetChanged();
    }
}
