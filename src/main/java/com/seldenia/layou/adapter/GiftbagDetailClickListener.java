/*
 * Opens a GiftBagDialog for the row's gift bag when its details area is clicked. The adapter is
 * passed to the dialog as well, and each click builds a new dialog.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.model.AppSummary;
import com.seldenia.layou.ui.component.giftbag.GiftBagDialog;

/**
 * 礼包Details章节事件监听器
 */
final class GiftbagDetailClickListener implements View.OnClickListener {
	
	private final AppSummary bag;
	
	GiftbagDetailClickListener(FragmentContentGiftbagListAdapter out, AppSummary bag) {
		this.adapter = out;
		this.bag = bag;
	}
	
	@Override
	public final void onClick(View v) {
		GiftBagDialog gDialog = new GiftBagDialog(adapter.mContext, bag, adapter);
		gDialog.show();
	}
	
	// 隐藏适配器引用
	private final FragmentContentGiftbagListAdapter adapter;
	
}
