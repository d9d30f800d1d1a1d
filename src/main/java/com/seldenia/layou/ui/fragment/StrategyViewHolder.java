/*
 * Holds one strategy row's title, summary and date views and the AppNode it shows, which
 * StrategyItemClickListener reads back from the view tag.
 */
package com.seldenia.layou.ui.fragment;

import android.widget.TextView;

import com.seldenia.layou.model.AppNode;

final class StrategyViewHolder {

	TextView titleView;

	TextView summaryView;

	TextView dateView;

	AppNode item;

	final ContentStrategyFragment fragment;

	StrategyViewHolder(ContentStrategyFragment strategyFrag) {
		fragment = strategyFrag;
	}
}
