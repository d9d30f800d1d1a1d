/*
 * Loads every address the page navigates to in the same WebView.
 */
package com.seldenia.layou.ui.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 抽奖页面的WebViewClient: 链接都在本页面内打开
 */
final class GoldWebViewClient extends WebViewClient {

	/** 持有抽奖页面 */
	final Fragment_GoldLottery fragment;

	GoldWebViewClient(Fragment_GoldLottery fragment) {
		this.fragment = fragment;
	}

	/** 网页中的链接或跳转留在抽奖页面内, 返回键可退回上一页 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// True marks the load as handled, so it is not passed on to another app.
		return true;
	}
}
