/*
 * Shows a web page for the logged-in user in a WebView and lets that page call back into the
 * hosting activity. The URL is AppConfig.lotteryUrl followed by the login user id. JavaScript is
 * enabled and this fragment is exposed to page script as "Chilli", so a script call to open()
 * refreshes the activity. isExitAcitivy lets the activity step back through web history before it
 * closes.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.UserCenterJobActivity;
import com.seldenia.layou.base.AppConfig;

public class Fragment_GoldLottery extends BaseFragment {
	private WebView webView;
	public String mUrl = "http://wap.app.example/campaign.action?userId=";
	RelativeLayout container;
	UserCenterJobActivity activity;

	/**
	 * Returns false after going back one web page and true only when the WebView has no history
	 * left.
	 */
	public boolean isExitAcitivy() {
		if (webView.canGoBack()) {
			webView.goBack();// 返回前一个页面
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activity stays null unless the host is a UserCenterJobActivity.
		if (getActivity() instanceof UserCenterJobActivity) {
			activity = (UserCenterJobActivity) getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goldlottery, container,
				false);
		webView = (WebView) view.findViewById(R.id.gold_webview);
		webView.loadUrl(AppConfig.lotteryUrl + BootApp.getLoginUserId());
		WebSettings webSettings = webView.getSettings();
		// 设置字体大小
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		// 设置支持缩放
		webSettings.setBuiltInZoomControls(true);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new GoldWebViewClient(this));

		// On API 17 and later, page script can only call methods marked @JavascriptInterface,
		// which here means open().
		webView.addJavascriptInterface(this, "Chilli");
		// LOAD_NO_CACHE sends every load to the network instead of using the HTTP cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		this.container = (RelativeLayout) view
				.findViewById(R.id.rl_parent_container);
		return view;
	}

	/**
	 * WebView runs JavaScript interface calls on its own bridge thread, not the main thread; this
	 * one forwards to the activity's refresh().
	 */
	@JavascriptInterface
	public void open() {
		activity.refresh();
	}
}
