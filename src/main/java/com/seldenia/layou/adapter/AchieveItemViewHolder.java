/*
 * Holds the title and icon views for an AchieveListAdapter row; the constructor sets only the
 * adapter.
 */
package com.seldenia.layou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AchieveItemViewHolder
{
    TextView titleView;
    ImageView iconView;
    final AchieveListAdapter adapter;

    public AchieveItemViewHolder(AchieveListAdapter paramAchieveListAdapter)
    {
        this.adapter = paramAchieveListAdapter;
    }
}
