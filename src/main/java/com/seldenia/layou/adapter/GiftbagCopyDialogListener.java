/*
 * Positive-button handler of the copy dialog from GiftbagUpdateHandler. It copies the bag's
 * summaryVersion to the clipboard using the handler's adapter context, shows a long confirmation
 * toast, then cancels the dialog.
 */
package com.seldenia.layou.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppSummary;
import com.seldenia.layou.util.AppIntentUtil;

/**
 * 拷贝礼包到剪切板对话框监听器
 */
final class GiftbagCopyDialogListener implements DialogInterface.OnClickListener {

	private final AppSummary bag;

	GiftbagCopyDialogListener(GiftbagUpdateHandler handler, AppSummary bag) {
		this.handler = handler;
		this.bag = bag;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The bag is the one carried by the handled message, not the list entry it updated; when a
		// match was found, both hold the same summaryVersion.
		AppIntentUtil.copyToClipboard(handler.adapter.mContext, bag.summaryVersion);
		Toast.makeText(handler.adapter.mContext, R.string.copy_giftbag_finished, Toast.LENGTH_LONG).show();
		dialog.cancel();
	}

	// 隐藏处理者引用
	private final GiftbagUpdateHandler handler;

}
