/*
 * Handles a tap on a game box item. When the task's state is -1, it first flips the icon once
 * around its vertical axis, from 0 to 360 degrees over 600 ms. It then passes the task and the row
 * holder to the adapter's downloadStateControl.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.seldenia.layou.download.DownloadTask;

final class GameBoxItemClickListener implements View.OnClickListener
{
    private final DownloadTask downloadTask;
    private final ImageView iconView;
    private final GameBoxViewHolder holder;
    final GameBoxAdapter adapter;

    GameBoxItemClickListener(GameBoxAdapter paramGameBoxAdapter, DownloadTask paramDownloadTask, ImageView paramImageView, GameBoxViewHolder paramGameBoxViewHolder)
    {
        this.adapter = paramGameBoxAdapter;
        this.downloadTask = paramDownloadTask;
        this.iconView = paramImageView;
        this.holder = paramGameBoxViewHolder;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (this.downloadTask.getState() == -1)
            ObjectAnimator.ofFloat(this.iconView, "rotationY", new float[] { 0.0F, 360.0F }).setDuration(600L).start();
        // The adapter is called on every click; the state check only decides whether the animation
        // plays.
        this.adapter.downloadStateControl(this.downloadTask, this.holder);
    }
}
