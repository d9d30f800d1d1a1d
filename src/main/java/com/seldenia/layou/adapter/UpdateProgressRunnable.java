/*
 * Carries one progress event from AppManagerUpdateProgressListener to the adapter's handler. The
 * progress, total, text and state captured at callback time are passed unchanged to
 * updateProgressAndState when run.
 */
package com.seldenia.layou.adapter;

final class UpdateProgressRunnable
        implements Runnable
{
    private final int progress;
    private final int total;
    private final String text;
    private final int state;
    final AppManagerUpdateProgressListener listener;
    UpdateProgressRunnable(AppManagerUpdateProgressListener paramAppManagerUpdateProgressListener, int paramInt1, int paramInt2, String paramString, int paramInt3)
    {
        this.listener = paramAppManagerUpdateProgressListener;
        this.progress = paramInt1;
        this.total = paramInt2;
        this.text = paramString;
        this.state = paramInt3;
    }

    @Override
    public final void run()
    {
        this.listener.adapter.updateProgressAndState(this.progress, this.total, this.text, this.state);
    }
}
