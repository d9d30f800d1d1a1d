/*
 * Public holder for a PickPepperAdapter row that shows an icon with title and description texts;
 * the constructor sets only the adapter.
 */
package com.seldenia.layou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PickPepperImageHolder
{
    public TextView descView;
    public ImageView iconView;
    public TextView titleView;
    final PickPepperAdapter adapter;

    public PickPepperImageHolder(PickPepperAdapter paramPickPepperAdapter)
    {
        this.adapter = paramPickPepperAdapter;
    }
}
