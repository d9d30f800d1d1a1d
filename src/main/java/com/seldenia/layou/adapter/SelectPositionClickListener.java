/*
 * Toggles which row of the download manager list is selected. Clicking the selected row sets
 * mSelectedPosition to -1 and clicking another row selects it, so clicking row 3 twice gives 3 and
 * then -1.
 */
package com.seldenia.layou.adapter;

import android.view.View;

/**
 * Item点击事件监听器，切换列表的选中位置
 */
final class SelectPositionClickListener implements View.OnClickListener {
	
	private final int position;
	
	SelectPositionClickListener(DownloadManagerListAdapter out, int position) {
		this.adapter = out;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		if (adapter.mSelectedPosition == position) {
			// 重复点击取消选中状态
			adapter.mSelectedPosition = -1;
		} else {
			// 选中
			adapter.mSelectedPosition = position;
		}
		// 刷新列表
		adapter.notifyDataSetChanged();
	}
	
	private final DownloadManagerListAdapter adapter;
	
}
