package com.seldenia.sdk.view;

import android.view.View;

/**
 * A tap on the overlay outside the menu panel hides the menu.
 */
class PopupDismissListener implements View.OnClickListener {

    final PopupMenuView menu;

    PopupDismissListener(PopupMenuView popupMenuView) {
        menu = popupMenuView;
    }

    @Override
    public void onClick(View v) {
        menu.hide();
    }
}
