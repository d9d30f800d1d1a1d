/*
 * Public holder for a PickPepperAdapter row with title, subtitle and price texts and one action
 * button; the constructor sets only the adapter.
 */
package com.seldenia.layou.adapter;

import android.widget.Button;
import android.widget.TextView;

public final class PickPepperButtonHolder
{
    public TextView subtitleView;
    public TextView priceView;
    public TextView titleView;
    public Button actionButton;
    final PickPepperAdapter adapter;

    public PickPepperButtonHolder(PickPepperAdapter paramPickPepperAdapter)
    {
        this.adapter = paramPickPepperAdapter;
    }
}
