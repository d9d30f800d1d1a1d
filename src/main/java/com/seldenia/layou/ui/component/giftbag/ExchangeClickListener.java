/*
 * Starts a gift bag exchange. It swaps the exchange button for a loading view, stops the dialog
 * from being cancelled, and submits a request whose result comes back to the dialog's
 * onTaskFinished.
 */
package com.seldenia.layou.ui.component.giftbag;

import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.task2.GiftBagRequest;

/**
 * 兑换
 */
final class ExchangeClickListener implements View.OnClickListener {

	final GiftBagDialog dialog;

	ExchangeClickListener(GiftBagDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.findViewById(R.id.giftbag_detail_dialog_exchange).setVisibility(View.GONE);
		dialog.findViewById(R.id.giftbag_detail_dialog_loading).setVisibility(View.VISIBLE);
		// The dialog cannot be dismissed while the request runs; onTaskFinished cancels it once a
		// result arrives.
		dialog.setCancelable(false);
		// 进行兑换，并回调
		GiftBagRequest task = new GiftBagRequest(dialog);
		task.type = 1;
		task.payload = dialog.giftBag.summaryDesc;
		task.queueIndex = CollectAction.GIFT_BAG_EXCHANGE;
		task.submit();
	}

}
