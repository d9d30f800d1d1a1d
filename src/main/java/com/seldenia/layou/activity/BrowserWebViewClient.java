/*
 * Drives a loading indicator from WebView page events and keeps navigation inside the same view.
 * onPageStarted shows the activity's rootLayout, and onPageFinished or onReceivedError hide it
 * again, so the layout is visible from a page start until its finish or error. Any SSL error
 * cancels the load, and URLs passed to shouldOverrideUrlLoading are loaded in the view that
 * reported them.
 */
package com.seldenia.layou.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * WebViewClient覆盖类,这是作用在网页的监听覆盖类
 */
public final class BrowserWebViewClient extends WebViewClient {

	/** 持有浏览器活动对象 */
	final BrowserActivity activity;

	public BrowserWebViewClient(BrowserActivity activity) {
		this.activity = activity;
	}

	/** 资源加载回调方法 */
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	/** 页面加载完毕回调方法 */
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 隐藏下载进行条
		activity.rootLayout.setVisibility(View.INVISIBLE);
	}

	/** 页面加载开始回调方法 */
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 显示下载进行条
		activity.rootLayout.setVisibility(View.VISIBLE);
	}

	/** 页面加载错误 */
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// 隐藏下载进行条
		activity.rootLayout.setVisibility(View.INVISIBLE);
	}

	/** 需要HTTP验证回调方法 */
	public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	/** SSL证书错误回调方法, 不加载证书无效的页面 */
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Every SSL error is answered with cancel and super is not called, so a page whose
		// certificate fails never loads.
		handler.cancel();
	}

	/** 缩放时回调方法 */
	public final void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
	}

	/** 网页中的链接或跳转 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView this URL was handled here, because loadUrl above
		// already loads it in the same view.
		return true;
	}

}
