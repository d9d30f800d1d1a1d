/*
 * Copy button handler for one gift bag row. It puts the bag's summaryVersion on the clipboard,
 * then shows a long toast confirming the copy.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppSummary;
import com.seldenia.layou.util.AppIntentUtil;

/**
 * 礼包Copy按钮点击事件监听器
 */
final class GiftbagCopyClickListener implements View.OnClickListener {
	
	private final AppSummary bag;
	
	GiftbagCopyClickListener(FragmentContentGiftbagListAdapter out, AppSummary bag) {
		this.adapter = out;
		this.bag = bag;
	}
	
	/**
	 * 复制激活码到剪切版
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View v) {
		// summaryVersion is the value copied. It is the same field GiftbagUpdateHandler overwrites
		// when an updated bag arrives, so a row copies the latest value once the list holds it.
		AppIntentUtil.copyToClipboard(adapter.mContext, bag.summaryVersion);
		Toast.makeText(adapter.mContext, R.string.copy_giftbag_finished, Toast.LENGTH_LONG).show();
	}
	
	// 隐藏适配器引用
	private final FragmentContentGiftbagListAdapter adapter;
	
}
