/*
 * Holds the views for one GameBoxAdapter row. These cover a download area (progress bar, percent,
 * pause, cancel and arrow views) and a detail area (icon, thumbnail, badge, title, version, size,
 * price, rating, tag, count and description). The constructor sets only the adapter.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

final class GameBoxViewHolder
{
    View progressLayout;
    View actionLayout;
    View pauseView;
    View cancelView;
    View downloadLayout;
    ProgressBar progressBar;
    TextView percentView;
    ImageView arrowView;
    ImageView badgeView;
    ImageView iconView;
    TextView priceView;
    TextView statusView;
    TextView tagView;
    TextView titleView;
    TextView versionView;
    TextView sizeView;
    TextView countView;
    TextView descView;
    RatingBar ratingBar;
    ImageView thumbView;
    final GameBoxAdapter adapter;

    GameBoxViewHolder(GameBoxAdapter paramGameBoxAdapter)
    {
        this.adapter = paramGameBoxAdapter;
    }
}
