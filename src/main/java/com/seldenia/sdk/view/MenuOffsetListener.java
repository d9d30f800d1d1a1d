/*
 * Places PayCenter's popup menu just below the header view and shows it, through offsetViewOf.
 */
package com.seldenia.sdk.view;

import android.view.View;

class MenuOffsetListener implements View.OnClickListener {

    final PayCenter center;

    MenuOffsetListener(PayCenter payCenter) {
        center = payCenter;
    }

    @Override
    public void onClick(View v)
    {
        center.mPopupMenuView.offsetViewOf(center.headerView);
    }
}
