/*
 * Negative-button handler for the gift bag copy dialog built by GiftbagUpdateHandler. It cancels
 * the dialog and copies nothing.
 */
package com.seldenia.layou.adapter;

import android.content.DialogInterface;

/**
 * 礼包更新提示对话框监听器
 */
final class GiftbagCancelDialogListener implements DialogInterface.OnClickListener {
	
	GiftbagCancelDialogListener(GiftbagUpdateHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
	// 隐藏处理者引用
	private final GiftbagUpdateHandler handler;
	
}
