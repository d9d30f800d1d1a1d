/*
 * Full-size translucent overlay that centers a 320 dp ProgressView: showProgress sets the tips,
 * starts the progress and makes the overlay visible, while hideProgress hides the overlay and
 * calls exitProgress.
 */
package com.seldenia.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.ProgressView;

public class SmsPayProgress extends RelativeLayout {

	private DrawableHelper laYouDrawable;

	/**
	 * Set only by showProgress and hideProgress, so isShowing ignores visibility changed in any
	 * other way.
	 */
	private boolean isVisible = false;
	private ProgressView mProgressView;
	
	public SmsPayProgress(Context context) {
		super(context);
		
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.setLayoutParams(mLayoutParams);
		this.setBackgroundColor(Color.argb(80, 40, 40, 40));
		this.setGravity(Gravity.CENTER);
		// Clickable so that, while shown, the overlay takes taps instead of the views under it.
		this.setClickable(true);
		laYouDrawable = new DrawableHelper(context);
		
		// 增加遮罩进度框
		mProgressView = new ProgressView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				laYouDrawable.dpToPx(context, 320f),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mProgressView.setLayoutParams(layoutParams);
		this.addView(mProgressView);
		
		isVisible = false;
	}
	
	public final boolean isShowing(){
		return isVisible;
	}
	
	/**
	 * 隐藏遮罩进度
	 */
	public final void hideProgress(){
		this.setVisibility(GONE);
		mProgressView.exitProgress();
		
		isVisible = false;
	}
	
	/**
	 * 显示（相对）全屏进度控制
	 */
	public final void showProgress(String tips){
		mProgressView.setTips(tips);
		mProgressView.showProgress();
		
		this.setVisibility(VISIBLE);

		isVisible = true;
	}

}
