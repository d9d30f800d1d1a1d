/*
 * Receives the update list's download callbacks and turns each one into a Runnable posted to the
 * adapter's mHandler, so views are never touched from inside the callback itself.
 */
package com.seldenia.layou.adapter;

import com.seldenia.layou.download.DownloadListener;

final class AppManagerUpdateProgressListener
        implements DownloadListener
{
    final AppManagerUpdateListAdapter adapter;
    AppManagerUpdateProgressListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
    }

    @Override
    public final void onProgress(int paramInt1, int paramInt2, String paramString, int paramInt3)
    {
        // While isUpdateProgress is set, every progress event is forwarded with its values,
        // including the final one.
        if (this.adapter.isUpdateProgress)
        {
            this.adapter.mHandler.post(new UpdateProgressRunnable(this, paramInt1, paramInt2, paramString, paramInt3));
            return;
        }
        // Otherwise only completion counts, detected as progress equal to total (for example 500
        // of 500), and it triggers a refresh of the whole list.
        if (paramInt1 == paramInt2)
        {
            this.adapter.mHandler.post(new UpdateNotifyRunnable(this));
            return;
        }
    }

    @Override
    public final void onSpeed(String paramString1, String paramString2)
    {
        if (this.adapter.isUpdateProgress)
            this.adapter.mHandler.post(new UpdateSpeedRunnable(this, paramString1, paramString2));
    }

    @Override
    public final void onError(String paramString1, String paramString2)
    {
        // Errors are posted whatever isUpdateProgress holds, and the two strings are handed to
        // UpdateToastRunnable in swapped order.
        this.adapter.mHandler.post(new UpdateToastRunnable(this, paramString2, paramString1));
    }
}
