/*
 * Handles a message whose obj is an updated AppSummary. It finds the bag in the adapter's
 * giftBagList with the same summaryDesc, copies in the new summaryVersion and sets summaryCode to
 * 1. It then refreshes the list and the fragment and opens a dialog offering to copy the value.
 */
package com.seldenia.layou.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppSummary;

/**
 * 礼包更新消息处理对象
 */
final class GiftbagUpdateHandler extends Handler {
	
	GiftbagUpdateHandler(FragmentContentGiftbagListAdapter out) {
		this.adapter = out;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		AppSummary bag = (AppSummary) msg.obj;
		// 更新内存
		AppSummary existed = null;
		// The search stops at the first bag with an equal summaryDesc, so later duplicates keep
		// their old values; a list entry whose summaryDesc is null throws NullPointerException.
		for (AppSummary exit : adapter.giftBagList) {
			if (exit.summaryDesc.equals(bag.summaryDesc)) {
				exit.summaryVersion = bag.summaryVersion;
				exit.summaryCode = 1;
				existed = exit;
				break;
			}
		}
		// 本地有最新礼包信息才提示更新ui
		if (existed != null) {
			adapter.notifyDataSetChanged();
		}
		
		// showGiftbags and the copy dialog run even when no bag matched; in that case the dialog
		// shows only the message's values.
		adapter.mFragment.showGiftbags(adapter.giftBagList);
		// 提示拷贝
		LayoutInflater factory = LayoutInflater.from(adapter.mContext);
		View giftbag = factory.inflate(R.layout.fragment_dialog_giftbag, null);
		((TextView)giftbag.findViewById(R.id.Giftbag_Version)).setText(bag.summaryVersion);
		((TextView)giftbag.findViewById(R.id.Giftbag_Desc)).setText(bag.summaryIcon);
		// The dialog text shows summaryVersion as the version and summaryIcon as the description;
		// the OK button copies and the cancel button only closes.
		new AlertDialog.Builder(adapter.mContext)
		.setTitle(adapter.mContext.getString(R.string.copy_giftbag_version))
		.setView(giftbag)
		.setPositiveButton(adapter.mContext.getString(R.string.ok), 
				new GiftbagCopyDialogListener(this, bag))
		.setNegativeButton(adapter.mContext.getString(R.string.cancel), 
				new GiftbagCancelDialogListener(this)).create().show();
	}
	
	// 适配器引用
	final FragmentContentGiftbagListAdapter adapter;
	
}
