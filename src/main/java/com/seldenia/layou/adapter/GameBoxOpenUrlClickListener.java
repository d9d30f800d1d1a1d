/*
 * Click handler that passes its stored url to AppIntentUtil.launchApp with the GameBoxAdapter's
 * context; the url is fixed when the listener is built.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.util.AppIntentUtil;

/**
 * 打开URL地址类型界面
 */
final class GameBoxOpenUrlClickListener implements View.OnClickListener {
	
	private final String url;
	
	// 需要关联配置的url地址
	GameBoxOpenUrlClickListener(GameBoxAdapter parent, String url) {
		this.adapter = parent;
		this.url = url;
	}
	
	@Override
	public final void onClick(View v) {
		AppIntentUtil.launchApp(adapter.mContext, url);
	}
	
	// 隐藏适配器引用
	private final GameBoxAdapter adapter;
	
}
