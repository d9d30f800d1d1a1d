/*
 * Posted by AppManagerUpdateProgressListener when a download reaches its total while progress
 * updates are off; run() refreshes the whole update list through the listener's adapter.
 */
package com.seldenia.layou.adapter;

final class UpdateNotifyRunnable
        implements Runnable
{
    final AppManagerUpdateProgressListener listener;

    UpdateNotifyRunnable(AppManagerUpdateProgressListener paramAppManagerUpdateProgressListener)
    {
        this.listener = paramAppManagerUpdateProgressListener;
    }

    @Override
    public final void run()
    {
        this.listener.adapter.notifyDataSetChanged();
    }
}
