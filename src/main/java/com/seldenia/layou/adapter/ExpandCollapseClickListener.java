/*
 * Toggles one system message row between expanded and collapsed. A GONE content view becomes
 * visible while the toggle view turns INVISIBLE, and the next click reverses both.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.db.NewsDatabase;
import com.seldenia.layou.model.DownloadState;

/**
 * 系统消息Item点击事件监听器，展开或折叠消息内容
 */
final class ExpandCollapseClickListener implements View.OnClickListener {

	private final View contentView;

	private final DownloadState news;

	private final View toggleView;

	ExpandCollapseClickListener(SysNewsAdapter out, View contentView, DownloadState news, View toggleView) {
		this.adapter = out;
		this.contentView = contentView;
		this.news = news;
		this.toggleView = toggleView;
	}

	@Override
	public final void onClick(View v) {
		if (contentView.getVisibility() == View.GONE) {
			// 未读消息展开时标记为已读
			if (news.retryCount== 0) {
				// The record's progress field is passed to markRead. The in-memory retryCount is
				// then set to 1 so later expansions skip the database, and both the list and the
				// activity's unread count are refreshed.
				NewsDatabase.getInstance(adapter.mContext).markRead(news.progress);
				news.retryCount = 1;
				adapter.notifyDataSetChanged();
				adapter.mActivity.updateUnreadCount();
			}

			contentView.setVisibility(View.VISIBLE);
			toggleView.setVisibility(View.INVISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
			toggleView.setVisibility(View.VISIBLE);
		}
	}

	// 隐藏适配器引用
	private final SysNewsAdapter adapter;

}
