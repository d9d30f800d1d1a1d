/*
 * Shows a download error as a short toast, then asks the hosting AppManagerActivity to refresh its
 * fragments.
 */
package com.seldenia.layou.adapter;

import android.widget.Toast;

import com.seldenia.layou.activity.AppManagerActivity;

final class UpdateToastRunnable implements Runnable
{
    private final String title;
    private final String message;
    final AppManagerUpdateProgressListener mDownloadListener;
    UpdateToastRunnable(AppManagerUpdateProgressListener paramAppManagerUpdateProgressListener, String paramString1, String paramString2)
    {
        this.mDownloadListener = paramAppManagerUpdateProgressListener;
        // message receives the second string given to onError and title the first; only message is
        // shown in the toast.
        this.message = paramString1;
        this.title = paramString2;
    }

    @Override
    public final void run()
    {
        Toast.makeText(this.mDownloadListener.adapter.mContext, this.message, Toast.LENGTH_SHORT).show();
        // getActivity() returns null once the fragment is detached, hence the null check before
        // refreshFragments.
        AppManagerActivity localAppManagerActivity = (AppManagerActivity)this.mDownloadListener.adapter.mFragment.getActivity();
        if (localAppManagerActivity != null)
            localAppManagerActivity.refreshFragments();
    }
}
