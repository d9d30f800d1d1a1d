/*
 * Holds the view references for one AchieveAdapter row, including a header layout, a list layout
 * and a nested GridView. The constructor sets only the adapter, so every view field stays null
 * until package code assigns it.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AchieveGridViewHolder
{
    ImageView badgeView;
    View headerView;
    LinearLayout headerLayout;
    LinearLayout listLayout;
    GridView gridView;
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView countView;
    final AchieveAdapter adapter;

    public AchieveGridViewHolder(AchieveAdapter paramAchieveAdapter)
    {
        this.adapter = paramAchieveAdapter;
    }
}
