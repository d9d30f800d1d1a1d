/*
 * Click handler for the divider of a collect row. It asks the owning CollectActivity to remove the
 * captured item at its captured position, and ignores taps while the activity's loading flag is
 * set.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.model.AppNode;

final class CollectItemClickListener implements View.OnClickListener {
	final CollectAdapter adapter;
	private final AppNode info;
	private final int position;

	CollectItemClickListener(CollectAdapter adapter, AppNode data, int position) {
		this.adapter = adapter;
		this.info = data;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if(!adapter.activity.loading) {
			adapter.activity.removeItem(info, position);
		}
	}
}
