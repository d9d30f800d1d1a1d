package com.seldenia.layou.adapter;

import android.view.View;

/**
 * Toggles the selected row; clicking it again clears to -1, and any other row replaces it.
 */
final class AppManagerUpdateSelectListener implements View.OnClickListener
{
    private final int position;
    final AppManagerUpdateListAdapter adapter;

    AppManagerUpdateSelectListener(AppManagerUpdateListAdapter paramAppManagerUpdateListAdapter, int paramInt)
    {
        this.adapter = paramAppManagerUpdateListAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (this.adapter.mSelectedPosition == this.position)
            this.adapter.mSelectedPosition = -1;
        else
            this.adapter.mSelectedPosition = this.position;
        // A full refresh redraws the previously selected row too.
        this.adapter.notifyDataSetChanged();
    }
}
