/*
 * Item-click listener for ContentStrategyFragment's list. It reads the row's StrategyViewHolder
 * from the view tag and opens BrowserActivity with the holder's AppNode under "catalog".
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldenia.layou.activity.BrowserActivity;

final class StrategyItemClickListener implements AdapterView.OnItemClickListener {

	final ContentStrategyFragment fragment;

	StrategyItemClickListener(ContentStrategyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StrategyViewHolder vh = (StrategyViewHolder)view.getTag();
		Intent intent = new Intent(fragment.getActivity(), BrowserActivity.class);
		// versionCode is overwritten with a string resource before the node is put in the intent,
		// and the change stays on the holder's item.
		vh.item.versionCode = fragment.getString(0x7f080064);
		intent.putExtra("catalog", vh.item);
		fragment.getActivity().startActivity(intent);
	}
}
