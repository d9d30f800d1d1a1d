/*
 * Loading status panel that switches between a spinning LoadingBar with a message and a failure
 * panel. It inflates loadingcontroller into itself and takes its style from the LoadingBar
 * styleable. reload shows the loading panel and restarts the spinner, fail and noData show the
 * failure panel and stop the spinner, and success stops it and hides the whole view. The reload
 * listener is only stored here and handed out by getOnReloadListener.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenia.layou.R;

public class LoadingCtroller extends LinearLayout {

	private int mStyle = 0;
	private LoadingBar mLoadingBar;
	private View mLoadingView;
	private View mLoadFailedView;

	public LoadingCtroller(Context context) {
		super(context);
		init();
	}

	public LoadingCtroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray t = context.obtainStyledAttributes(attrs,
				R.styleable.LoadingBar);
		mStyle = t.getInt(0, 0);
		t.recycle();
		init();
	}


	private void init() {
		// With a null root, the XML root's layout attributes are not applied, and addView gives
		// the content this layout's default params.
		RelativeLayout content = (RelativeLayout) LinearLayout.inflate(getContext(),
				R.layout.loadingcontroller, null);
		this.addView(content);

		mLoadingView = findViewById(R.id.loading_info);
		mLoadFailedView = findViewById(R.id.loading_fail_info);

		// noData clears this listener and reload sets it again, so the fail view reloads on click
		// after a later fail.
		mLoadFailedView.setOnClickListener(new ReloadClickListener(this));

		mLoadingBar = (LoadingBar) this
				.findViewById(R.id.loading_controllerView);
		// setStyle below calls startLoading again, which clears this first start.
		mLoadingBar.startLoading();
		mLoadingBar.setStyle(mStyle);

		TextView loadingMsg = (TextView) findViewById(R.id.loading_text);
		TextView failMsg = (TextView) findViewById(R.id.loading_fail_text);

		// A fixed ARGB colour is applied to both messages and overrides the layout's text colour.
		loadingMsg.setTextColor(0xFF7E7E7E);
		failMsg.setTextColor(0xFF7E7E7E);
		
	}

	public void fail() {
		// The previous failure text is kept, so after noData this still shows the lc_no_data
		// string.
		mLoadingView.setVisibility(View.INVISIBLE);
		mLoadFailedView.setVisibility(View.VISIBLE);
		mLoadingBar.stopAndClear();
	}

	public void fail(String msg) {
		mLoadingView.setVisibility(View.INVISIBLE);
		mLoadFailedView.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.loading_fail_text)).setText(msg);
		mLoadingBar.stopAndClear();
	}

	public OnReloadListener getOnReloadListener() {
		return mOnReloadListener;
	}

	public void noData() {
		mLoadingView.setVisibility(View.INVISIBLE);
		mLoadFailedView.setVisibility(View.VISIBLE);
		mLoadingBar.stopAndClear();
		mLoadFailedView.setOnClickListener(null);
		((TextView) findViewById(R.id.loading_fail_text)).setText(R.string.lc_no_data);
	}

	public void noData(String msg) {
		mLoadingView.setVisibility(View.INVISIBLE);
		mLoadFailedView.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.loading_fail_text)).setText(msg);
		mLoadingBar.stopAndClear();
		mLoadFailedView.setOnClickListener(null);
	}

	OnReloadListener mOnReloadListener;

	public void reload() {
		// This is needed after success, which hid the whole view.
		setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.VISIBLE);
		mLoadFailedView.setVisibility(View.INVISIBLE);
		mLoadFailedView.setOnClickListener(new ReloadClickListener(this));
		mLoadingBar.startLoading();

	}

	public void setLoadingMsg(int res) {
		((TextView) findViewById(R.id.loading_text)).setText(res);
	}

	public void setLoadingMsg(String msg) {
		((TextView) findViewById(R.id.loading_text)).setText(msg);
	}

	public void setOnReloadListener(OnReloadListener onReloadListener) {
		mOnReloadListener = onReloadListener;
	}

	public void success() {
		mLoadingBar.stopAndClear();
		// INVISIBLE still takes layout space.
		setVisibility(View.INVISIBLE);
	}

}
