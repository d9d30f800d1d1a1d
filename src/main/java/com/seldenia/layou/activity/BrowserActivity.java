/*
 * Shows one web page for an AppNode passed in the "catalog" intent extra. The node's versionCode
 * becomes the title bar text, and its appData.url is loaded into a WebView with JavaScript and
 * built-in zoom enabled, under a BrowserWebViewClient. The back key steps back through the WebView
 * history before closing the screen, and the menu key toggles the sliding menu.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.ui.component.TitleBar;

public class BrowserActivity extends BaseSlidingFragmentActivity {

	private WebView webView;
	private String url;
	private String title;
	private AppNode catalog = null;
	RelativeLayout rootLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);

		rootLayout = (RelativeLayout) findViewById(R.id.rl_browser);
		Intent intent = getIntent();
		if (intent != null) {
			catalog = (AppNode) intent
					.getSerializableExtra("catalog");
			title = catalog.versionCode;
			if (catalog.appData != null) {
				// url stays null when the node has no appData.
				url = catalog.appData.url;
			}
		}
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.bindActivity(this);
		titleBar.setDisplayName(title);
		webView = (WebView) this.findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new BrowserWebViewClient(this));
		// With a null or empty url nothing is loaded and the WebView stays blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
		webView.requestFocus();

		// touch mode "none" on the sliding menu
		getSlidingMenu().setTouchModeAbove(2);
	}

	@Override
	final void handleMessage(Message message) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			} catch (Exception e) {
				// If the history check or goBack throws, the back press still ends the screen.
				finish();
			}
			// Returning true consumes the back press, so the superclass does not also handle it.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key is not consumed: after toggling, it still falls through to the
			// superclass.
			toggle();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops any page still loading once the screen is no longer visible.
		webView.stopLoading();

	}
}
