/*
 * Posted by the progress listener only while isUpdateProgress is set; it passes the two speed
 * strings, in the order received, to the adapter's updateSpeed.
 */
package com.seldenia.layou.adapter;

final class UpdateSpeedRunnable
        implements Runnable
{
    private final String speed;
    private final String unit;
    final AppManagerUpdateProgressListener listener;
    UpdateSpeedRunnable(AppManagerUpdateProgressListener paramAppManagerUpdateProgressListener, String paramString1, String paramString2)
    {
        this.listener = paramAppManagerUpdateProgressListener;
        this.speed = paramString1;
        this.unit = paramString2;
    }

    @Override
    public final void run()
    {
        this.listener.adapter.updateSpeed(this.speed, this.unit);
    }
}
