/*
 * Flips the finished field of one message record, which SysNewsAdapter draws as the TOP flag, then
 * redraws the list so the card_top image changes.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.model.DownloadState;

/**
 * TOP按钮点击事件监听器，点击后切换TOP标识
 */
final class ToggleFlagClickListener implements View.OnClickListener {

	private final DownloadState news;

	ToggleFlagClickListener(SysNewsAdapter out, DownloadState news) {
		this.adapter = out;
		this.news = news;
	}

	@Override
	public final void onClick(View v) {
		if (news.finished) {
			news.finished = false;
		} else {
			news.finished = true;
		}
		adapter.notifyDataSetChanged();
	}

	// 隐藏适配器引用
	private final SysNewsAdapter adapter;

}
