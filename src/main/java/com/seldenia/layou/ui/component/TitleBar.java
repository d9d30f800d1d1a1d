/*
 * Title bar view that inflates a shared layout and sets it up from two XML attributes, a mode and
 * a display name. Normal mode shows the logo with recommend, download and app-manager buttons
 * carrying badges. Back and close modes show a title, and close mode adds a close button. Custom
 * mode shows a title with a running loading bar. Clicks go to a default TitleBarClickListener
 * until setOnClickListener moves a caller's listener onto the same buttons. The badge and
 * loading-bar methods must only be called in modes that create those widgets.
 */
package com.seldenia.layou.ui.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.layou.R;

/**
 * 显示或隐藏按钮和控件
 * 支持单个按钮设置角标显示个数
 */

public class TitleBar extends FrameLayout {

	/**
	 * The mode read from the XML attributes, defaulting to normal; it is also stored as the main
	 * button's tag.
	 */
	int mStyle;
	private String mDisplayName;
	/**
	 * Badge on the download button in normal mode, or on the close button in close mode.
	 */
	private BadgeView mDownloadBargeView;
	/**
	 * Created only in normal mode.
	 */
	private BadgeView mAppManagerBargeView;
	private OnClickListener mOnClickListener;
	/**
	 * Handles every button until setOnClickListener replaces it.
	 */
	private OnClickListener mDefOnClickListener = new TitleBarClickListener(
			this);
	/**
	 * Found only in custom mode, and null otherwise.
	 */
	private LoadingBar mLoadingBar;
	Activity mBindActivity;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBar);

		// Attributes are read by their index in the TitleBar styleable: 0 is the mode and 1 is the
		// display name, which stays null when unset.
		mStyle = a.getInt(0, TitleBarModes.MODE_NORMAL);
		mDisplayName = a.getString(1);

		// Recycling returns the typed array to a shared pool, so it must not be used afterwards.
		a.recycle();

		// Only this constructor builds the bar; the other two leave the view empty, so later
		// lookups of its buttons return null.
		buildTitleBar();
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TitleBar(Context context) {
		super(context);
	}

	private void buildTitleBar() {
		addView(LinearLayout.inflate(getContext(), R.layout.common_titlebar,
				null)); 

		ImageButton imgMain = (ImageButton) findViewById(R.id.btn_main);
		if (mStyle == TitleBarModes.MODE_NORMAL) {
			imgMain.setImageResource(R.drawable.title_logo);
			findViewById(R.id.txt_title).setVisibility(View.INVISIBLE);
			ImageButton imgTuijian = (ImageButton) findViewById(R.id.btn_tuijian);
			ImageButton imgDownload = (ImageButton) findViewById(R.id.btn_download);
			ImageButton imgInstall = (ImageButton) findViewById(R.id.btn_app_manager);
			imgTuijian.setOnClickListener(mDefOnClickListener);
			imgDownload.setOnClickListener(mDefOnClickListener);
			imgInstall.setOnClickListener(mDefOnClickListener);
			mDownloadBargeView = new BadgeView(getContext(), imgDownload);
			mDownloadBargeView
					.setBackgroundResource(R.drawable.common_badge_bka);
			mDownloadBargeView.setBadgePosition(2);
			mAppManagerBargeView = new BadgeView(getContext(), imgInstall);
			mAppManagerBargeView
					.setBackgroundResource(R.drawable.common_badge_bka);
			mAppManagerBargeView.setBadgePosition(2);
		} else if (mStyle == TitleBarModes.MODE_BACK) {
			imgMain.setImageResource(R.drawable.btn_title_back);
			findViewById(R.id.btn_menu).setVisibility(View.INVISIBLE);
			TextView txtTitle = (TextView) findViewById(R.id.txt_title);
			txtTitle.setText(mDisplayName);
			txtTitle.setVisibility(View.VISIBLE);
		} else if (mStyle == TitleBarModes.MODE_CLOSE) {
			imgMain.setImageResource(R.drawable.btn_title_back);
			findViewById(R.id.btn_menu).setVisibility(View.INVISIBLE);
			TextView txtTitle = (TextView) findViewById(R.id.txt_title);
			txtTitle.setText(mDisplayName);
			txtTitle.setVisibility(View.VISIBLE);
			ImageButton imgClose = (ImageButton) findViewById(R.id.btn_close);
			imgClose.setVisibility(View.VISIBLE);
			imgClose.setOnClickListener(mDefOnClickListener);
			mDownloadBargeView = new BadgeView(getContext(), imgClose);
			mDownloadBargeView
					.setBackgroundResource(R.drawable.common_badge_bka);
			mDownloadBargeView.setBadgePosition(2);
		} else if (mStyle == TitleBarModes.MODE_CUSTOM) {
			imgMain.setImageResource(R.drawable.btn_title_back);
			findViewById(R.id.btn_menu).setVisibility(View.INVISIBLE);
			TextView txtTitle = (TextView) findViewById(R.id.txt_title);
			txtTitle.setText(mDisplayName);
			txtTitle.setVisibility(View.VISIBLE);
			mLoadingBar = (LoadingBar) findViewById(R.id.titlebar_custom);
			mLoadingBar.setVisibility(View.VISIBLE);
			mLoadingBar.startLoading();
		}

		// In every mode, including an unknown one, the main button gets the mode as its tag and
		// the default listener.
		imgMain.setTag(mStyle);
		imgMain.setOnClickListener(mDefOnClickListener);
	}

	/**
	 * Repeats buildTitleBar's listener wiring with the caller's listener; back and custom modes
	 * rewire only the main button.
	 */
	private void resetOnClickListener() {
		ImageButton imgMain = (ImageButton) findViewById(R.id.btn_main);
		if (mStyle == TitleBarModes.MODE_NORMAL) {
			ImageButton imgTuijian = (ImageButton) findViewById(R.id.btn_tuijian);
			ImageButton imgDownload = (ImageButton) findViewById(R.id.btn_download);
			ImageButton imgInstall = (ImageButton) findViewById(R.id.btn_app_manager);
			imgTuijian.setOnClickListener(mOnClickListener);
			imgDownload.setOnClickListener(mOnClickListener);
			imgInstall.setOnClickListener(mOnClickListener);
		} else if (mStyle == TitleBarModes.MODE_CLOSE) {
			ImageButton imgClose = (ImageButton) findViewById(R.id.btn_close);
			imgClose.setOnClickListener(mOnClickListener);
		}
		imgMain.setTag(mStyle);
		imgMain.setOnClickListener(mOnClickListener);
	}

	public void bindActivity(Activity parent) {
		mBindActivity = parent;
	}

	/**
	 * 获取下载按钮在屏幕上的位置
	 */
	public void getDownLocationOnScreen(int[] location) {
		// Fills an array of at least two ints with the download button's screen x and y.
		findViewById(R.id.btn_download).getLocationOnScreen(location);
	}

	/**
	 * BadgeView控制方法
	 *
	 */
	public void showBadgeText(String btnName, String strText) {
		// Names other than btn_download, btn_app_manager and menu are ignored; menu ignores the
		// text and just shows view_menu.
		if ("btn_download".equals(btnName)) {
			mDownloadBargeView.setText(strText);
			mDownloadBargeView.show();
		} else if ("btn_app_manager".equals(btnName)) {
			mAppManagerBargeView.setText(strText);
			mAppManagerBargeView.show();
		} else if ("menu".equals(btnName)) {
			View menuView = (View) findViewById(R.id.view_menu);
			menuView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hiding the menu uses INVISIBLE, so the menu view keeps its space.
	 */
	public void hideBadgeView(String btnName) {
		if ("btn_download".equals(btnName)) {
			mDownloadBargeView.hide();
		} else if ("btn_app_manager".equals(btnName)) {
			mAppManagerBargeView.hide();
		} else if ("menu".equals(btnName)) {
			View menuView = (View) findViewById(R.id.view_menu);
			menuView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 自定义titlebar样式的loadingbar
	 */
	public void showLoadingBar() {
		mLoadingBar.startLoading();
		mLoadingBar.setVisibility(View.VISIBLE);
	}

	public void hideLoadingBar() {
		mLoadingBar.stopAndClear();
		mLoadingBar.setVisibility(View.GONE);
	}
	
	public void setDisplayName(String name) {
		// Normal mode keeps its title invisible, so the name is ignored there.
		if (mStyle == TitleBarModes.MODE_BACK
				|| mStyle == TitleBarModes.MODE_CLOSE
				|| mStyle == TitleBarModes.MODE_CUSTOM) {
			mDisplayName = name;
			TextView txtTitle = (TextView) findViewById(R.id.txt_title);
			txtTitle.setText(mDisplayName);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The listener goes to the title bar's buttons instead of this view; passing null leaves
		// those buttons with no handler.
		mOnClickListener = listener;
		resetOnClickListener();
	}
}
