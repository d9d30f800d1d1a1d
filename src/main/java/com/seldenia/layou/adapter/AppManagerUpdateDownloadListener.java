/*
 * Forwards a tap on an update row's download button to the adapter's downloadStateControl. It
 * passes both the download task and that row's AppItemHolder, and leaves all of the handling to
 * that method.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.download.DownloadTask;

final class AppManagerUpdateDownloadListener implements View.OnClickListener
{
    private final DownloadTask item;
    private final AppItemHolder task;
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateDownloadListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, DownloadTask paramDownloadTask, AppItemHolder paramAppItemHolder)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.item = paramDownloadTask;
        this.task = paramAppItemHolder;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.adapter.downloadStateControl(this.item, this.task);
    }
}
