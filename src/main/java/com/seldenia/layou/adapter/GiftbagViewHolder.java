/*
 * Caches the widgets of one gift bag list row, including a CollapsibleTextView for the description
 * and a progress bar, so the list adapter finds them once per inflated row.
 */
package com.seldenia.layou.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldenia.layou.ui.component.CollapsibleTextView;

/**
 * 礼包列表Item WIDGET 缓存
 */
final class GiftbagViewHolder {

	TextView titleView;

	TextView dateView;

	TextView versionView;

	TextView sizeView;

	TextView stateView;

	ImageView iconView;

	CollapsibleTextView descriptionView;

	ProgressBar progressBar;

	GiftbagViewHolder(FragmentContentGiftbagListAdapter out) {
		this.adapter = out;
	}

	// 隐藏适配器引用
	private final FragmentContentGiftbagListAdapter adapter;

}
