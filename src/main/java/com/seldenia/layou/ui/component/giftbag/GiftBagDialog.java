/*
 * Shows a centered dialog for exchanging one gift bag. A click on the exchange view submits a
 * request tagged GIFT_BAG_EXCHANGE. onTaskFinished then stores the returned code on the gift bag
 * and refreshes the list adapter, or it posts the failure label to a handler that shows it as a
 * toast. The dialog closes after either outcome.
 */
package com.seldenia.layou.ui.component.giftbag;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.seldenia.layou.R;
import com.seldenia.layou.adapter.FragmentContentGiftbagListAdapter;
import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.AppSummary;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;

/**
 * 礼包兑换对话框
 */
public final class GiftBagDialog extends Dialog implements TaskListener2 {

	FragmentContentGiftbagListAdapter adapter;

	AppSummary giftBag;

	/**
	 * Handler显示兑换失败信息
	 */
	Handler handler = new ToastHandler(this);

	public GiftBagDialog(Context context, AppSummary giftBag, FragmentContentGiftbagListAdapter adapter) {
		super(context, R.style.giftbag_dialog);
		setContentView(R.layout.fragment_content_giftbag_dialog);
		getWindow().setBackgroundDrawableResource(R.drawable.dialog_trans);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
		this.giftBag = giftBag;
		this.adapter = adapter;
		// The view named close is the exchange button; it gets the listener that submits the
		// request.
		ImageView close = (ImageView) this.findViewById(R.id.giftbag_detail_dialog_exchange);
		close.setOnClickListener(new ExchangeClickListener(this));
	}

	@Override
	public void onTaskFinished(Task2 task) {
		int index = task.queueIndex;
		if (index == CollectAction.GIFT_BAG_EXCHANGE) {
			// Here a set running flag is read as success, and result holds the code as a String.
			if (task.running) {
				String giftBagCode = (String) task.result;
				giftBag.summaryVersion = giftBagCode;
				giftBag.summaryCode = 1;
				adapter.notifyDataSetChanged();
				adapter.giftBagDialog(giftBag);
			} else {
				Message message = new Message();
				message.obj = task.label;
				handler.sendMessage(message);
			}
			cancel();
		}
	}

}
