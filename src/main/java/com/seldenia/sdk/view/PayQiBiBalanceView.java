/*
 * Builds the same balance row as PayLaZuanView: a label, a spinner and a number sharing one spot,
 * a refresh button and an optional divider. The credentials are passed to the LaZuanTask as a
 * params map instead of task fields. getLazuan puts the row into its loading state and hands the
 * task to the TaskExecutor singleton, and the static setLazuanNum restores it with the number
 * shown. The spinner, number, button and refreshed flag are static to this class, separate from
 * PayLaZuanView's. Each new instance replaces the views, and setLazuanNum acts on the newest one.
 */
package com.seldenia.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenia.sdk.base.MessageIds;
import com.seldenia.sdk.base.SdkConstants;
import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.UiStringKeys;
import com.seldenia.sdk.common.ViewIdRegistry;
import com.seldenia.sdk.controller.TaskExecutor;
import com.seldenia.sdk.controller.TaskListener;
import com.seldenia.sdk.device.DeviceInfo;
import com.seldenia.sdk.task.LaZuanTask;

import java.util.HashMap;
import java.util.Map;

public class PayQiBiBalanceView extends LinearLayout {

	/**
	 * Shared by every instance of this class: refresh() sets it, and only setLazuanNum clears it,
	 * so at most one refresh() fetch starts between two setLazuanNum calls.
	 */
	private static boolean refreshed = false;
	/**
	 * Overwritten by each constructor; the static setLazuanNum can reach only the views of the
	 * instance built last.
	 */
	public static ImageView mImageView;
	public static TextView mTextView;
	public static Button mButton;
	private Intent mIntent;
	private DrawableHelper laYouDrawable;
	private String privateKey;
	private String appKey;
	private TaskListener mTaskListener;
	private Activity mActivity;
	private String layouUserId;

	/**
	 * intent must not be null; the constructor reads layou_user_id and screen_orientation from it,
	 * and each fetch reads the account and pwd extras.
	 */
	public PayQiBiBalanceView(Activity activity, Intent intent, boolean rightUp, TaskListener taskListener) {
		this(activity);
		mTaskListener = taskListener;
		mActivity = activity;
		mIntent = intent;
		appKey = DeviceInfo.getAppKey(activity);
		layouUserId = mIntent.getStringExtra("layou_user_id");

		laYouDrawable = new DrawableHelper(mActivity);

		// Full width, wrapped height and a top margin of 5.
		LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainParams.setMargins(0, laYouDrawable.dpToPx(mActivity, 5), 0, 0);
		setLayoutParams(mainParams);
		setOrientation(LinearLayout.VERTICAL);

		// 余额和刷新
		RelativeLayout disRelativeLayout = new RelativeLayout(mActivity);
		RelativeLayout.LayoutParams disParam =
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, laYouDrawable.dpToPx(mActivity, 28));
		disRelativeLayout.setLayoutParams(disParam);
		addView(disRelativeLayout);

		// 余额TextView
		RelativeLayout.LayoutParams textViewParam =
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		textViewParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		TextView disTextView = new TextView(mActivity);
		disTextView.setLayoutParams(textViewParam);
		// These ids come from ViewIdRegistry under the same keys PayLaZuanView uses; they only
		// have to be distinct among the children of this row's RelativeLayout.
		disTextView.setId(ViewIdRegistry.viewIds.get("PAY_LAZUAN_TEXT"));
		disTextView.setText(MessageTable.messages.get(UiStringKeys.qibBalanceLabel));
		disTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 13.3f));
		disTextView.setTextColor(0xFF4B4B4B);
		disRelativeLayout.addView(disTextView);

		// 余额后的进度条
		RelativeLayout.LayoutParams progressBarParam =
				new RelativeLayout.LayoutParams(laYouDrawable.dpToPx(mActivity, 25), laYouDrawable.dpToPx(mActivity,
				    25));
		progressBarParam.rightMargin = laYouDrawable.dpToPx(mActivity, 8);
		// Same anchor as the number below, so the spinner and the number overlap; the code keeps
		// one of them hidden at any moment after a fetch starts.
		progressBarParam.addRule(RelativeLayout.RIGHT_OF, ViewIdRegistry.viewIds.get("PAY_LAZUAN_TEXT"));
		progressBarParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mImageView = new ImageView(mActivity);
		mImageView.setLayoutParams(progressBarParam);
		mImageView.setVisibility(ImageView.GONE);
		disRelativeLayout.addView(mImageView);

		// 余额后的余额
		RelativeLayout.LayoutParams restBarParam =
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		restBarParam.setMargins(laYouDrawable.dpToPx(mActivity, 5), 0, laYouDrawable.dpToPx(mActivity, 5), 0);
		restBarParam.addRule(RelativeLayout.RIGHT_OF, ViewIdRegistry.viewIds.get("PAY_LAZUAN_TEXT"));
		restBarParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		mTextView = new TextView(mActivity);
		mTextView.setLayoutParams(restBarParam);
		// Hidden at first with the text 0 followed by the coin label; setLazuanNum fills in the
		// real value and shows it.
		mTextView.setVisibility(TextView.GONE);
		mTextView.setId(ViewIdRegistry.viewIds.get("PAY_LAZUAN_NUMBER"));
		mTextView.setText("0" + MessageTable.messages.get(UiStringKeys.coin));
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 13.3f));
		mTextView.setTextColor(0xFFEE720E);
		disRelativeLayout.addView(mTextView);

		// 刷新按钮
		RelativeLayout.LayoutParams refreshBtnParam =
				new RelativeLayout.LayoutParams(laYouDrawable.dpToPx(mActivity, 48), laYouDrawable.dpToPx(mActivity,
				    28));
		// Defaults to true when the extra is absent; only then is the button anchored after the
		// number in addition to the parent's right edge.
		if (mIntent.getBooleanExtra("screen_orientation", true)) {
			refreshBtnParam.addRule(RelativeLayout.RIGHT_OF, ViewIdRegistry.viewIds.get("PAY_LAZUAN_NUMBER"));
		}
		refreshBtnParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		refreshBtnParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		mButton = new Button(mActivity);
		mButton.setLayoutParams(refreshBtnParam);
		mButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, laYouDrawable.scaleSize(mActivity, 13.3f));
		mButton.setTextColor(0xFF786E50);
		mButton.setText(MessageTable.messages.get(UiStringKeys.refresh));

		// Hidden until getLazuan first runs.
		mButton.setVisibility(Button.GONE);
		mButton.setGravity(Gravity.CENTER);
		mButton.setOnClickListener(refreshBtnOnClickListener);
		// The third image is for the disabled state, which getLazuan sets while a fetch is
		// pending.
		laYouDrawable.setStateBackgroundByName(mButton, "qib_refresh_btn_normal.9.png",
		    "qib_refresh_btn_pressed.9.png", "qib_refresh_btn_disabled.9.png");
		disRelativeLayout.addView(mButton);

		// When rightUp is false, a divider line is added below the row.
		if (!rightUp) {

			// 分割线
			LinearLayout.LayoutParams dotLayoutParam =
					new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, laYouDrawable.dpToPx(mActivity, 1));
			// The divider is 1 unit high with a top margin of 10, and its background image is
			// tiled.
			dotLayoutParam.topMargin = laYouDrawable.dpToPx(mActivity, 10);
			View dotImageView = new View(mActivity);
			dotImageView.setLayoutParams(dotLayoutParam);
			laYouDrawable.setTiledBackground(dotImageView, "qib_balance_dot.png", null);
			addView(dotImageView);
		}
	}

	private PayQiBiBalanceView(Context context) {
		super(context);
	}

	/**
	 * Needs a constructor to have run, or the static views are still null. num is appended as is,
	 * so "250" shows as "250" plus the coin label.
	 */
	public static void setLazuanNum(String num) {
		// Clearing the animation stops the endless rotation before the spinner is hidden.
		mImageView.setAnimation(null);
		mImageView.setVisibility(ImageView.GONE);

		mTextView.setText(String.valueOf(num) + MessageTable.messages.get(UiStringKeys.coin));
		mTextView.setVisibility(TextView.VISIBLE);
		mButton.setEnabled(true);
		mButton.setTextColor(0xFFEE720E);
		// Resets the shared flag so a later refresh() fetches again.
		refreshed = false;
	}

	/**
	 * The button starts a fetch on every click, whatever the refreshed flag holds.
	 */
	View.OnClickListener refreshBtnOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			getLazuan(true);
		}
	};

	/**
	 * 获取拉赚
	 */
	public final void getLazuan(boolean refresh) {

		laYouDrawable.setBackgroundImage(mImageView, "layou_loadingmotion.png");
		// Turns 0 to 360 degrees around the image's own centre, repeats without end and takes 1000
		// ms per turn at a steady rate.
		RotateAnimation mRotateAnimation =
				new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
		mRotateAnimation.setDuration(1000);
		LinearInterpolator lir = new LinearInterpolator();
		mRotateAnimation.setInterpolator(lir);
		mImageView.setAnimation(mRotateAnimation);
		mImageView.setVisibility(ImageView.VISIBLE);
		// INVISIBLE keeps the number's space in the layout, so the button anchored after it stays
		// in place during loading.
		mTextView.setVisibility(TextView.INVISIBLE);
		// Disabled and greyed while loading; setLazuanNum enables it again and sets orange text.
		mButton.setEnabled(false);
		mButton.setTextColor(0xFF999999);
		mButton.setVisibility(Button.VISIBLE);

		LaZuanTask task = new LaZuanTask(mActivity, mTaskListener);

		task.type = MessageIds.TYPE_LAZUAN;
		// The credentials go in a params map under the keys accounts and password, read fresh from
		// the intent on each call.
		Map<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("accounts", getAccount());
		mapParam.put("password", getPwd());
		task.params = mapParam;

		// Same request action and log tag as PayLaZuanView, so the two tasks differ only in how
		// they carry the credentials.
		task.requestAction = SdkConstants.userMobileLoginRequestAction;
		task.logTag = SdkConstants.smsPayResponseAction;
		TaskExecutor.getInstance().execute(task);
	}

	/** 获取账号 */
	public String getAccount() {
		// Null when the intent carries no account extra; getPwd behaves the same for pwd.
		return this.mIntent.getStringExtra("account");
	}

	/** 获取密码 */
	public String getPwd() {
		return this.mIntent.getStringExtra("pwd");
	}

	/** 刷新拉赚余额 */
	public final void refresh() {
		// Made visible on every call, whether or not a fetch starts.
		setVisibility(View.VISIBLE);

		// The first call starts a fetch; until setLazuanNum clears the flag, later calls only make
		// the view visible.
		if (!refreshed) {
			getLazuan(true);
		}
		refreshed = true;
	}

}
