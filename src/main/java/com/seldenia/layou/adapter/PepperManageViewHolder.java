/*
 * Holds the name, version, size and status texts for a PepperManageAdapter row; the constructor
 * sets only the adapter.
 */
package com.seldenia.layou.adapter;

import android.widget.TextView;

public final class PepperManageViewHolder
{
    TextView nameView;
    TextView versionView;
    TextView sizeView;
    TextView statusView;
    final PepperManageAdapter adapter;

    public PepperManageViewHolder(PepperManageAdapter paramPepperManageAdapter)
    {
        this.adapter = paramPepperManageAdapter;
    }
}
