/*
 * On a reload request, resets the activity's loadingView first and then calls loadData, both on
 * the CollectActivity passed in at construction.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.OnReloadListener;

/** 重新加载回调类 */
final class CollectReloadListener implements OnReloadListener {
	/** 持有我的收藏活动引用 */
	final CollectActivity activity;

	/** 初始化 */
	CollectReloadListener(CollectActivity activity) {
		this.activity = activity;
	}

	/** 重新加载 */
	public final void onReload() {
		// 调用loadingView进行重新加载
		activity.loadingView.reload();
		// 重新加载数据
		activity.loadData();
	}
}
