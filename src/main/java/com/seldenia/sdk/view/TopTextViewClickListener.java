package com.seldenia.sdk.view;

import android.view.View;

import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.UiStringKeys;

/**
 * Opens the denomination picker of the recharge card: the pay type's options in the grid, in the
 * container's dialog. Picking one closes it (PayFixContainer.setClickBg).
 */
class TopTextViewClickListener implements View.OnClickListener {

    final PayFixContainer container;

    TopTextViewClickListener(PayFixContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (container.mPayDialog == null) {
            return;
        }
        container.mPayDialog.setTitle(MessageTable.messages.get(UiStringKeys.cardMoneyChoice));
        container.mPaySelectorGrid.bindData2(container.mPayType.options, 0);
        container.mPayDialog.setContentView(container.mPaySelectorGrid);
        container.mPayDialog.show();
    }
}
