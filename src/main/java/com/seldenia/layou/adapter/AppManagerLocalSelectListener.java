/*
 * Toggles which row of the local list is selected: tapping the selected row clears the selection
 * to -1, and tapping any other row selects that row instead.
 */
package com.seldenia.layou.adapter;

import android.view.View;

final class AppManagerLocalSelectListener implements View.OnClickListener
{
    private final int position;
    final AppManagerLocalListAdapter adapter;

    AppManagerLocalSelectListener(AppManagerLocalListAdapter paramAppManagerLocalListAdapter, int paramInt)
    {
        this.adapter = paramAppManagerLocalListAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (this.adapter.mSelectedPosition == this.position)
            this.adapter.mSelectedPosition = -1;
        else
            this.adapter.mSelectedPosition = this.position;
        // The refresh redraws the list so both the old and the new selected rows show the change.
        this.adapter.notifyDataSetChanged();
    }
}
