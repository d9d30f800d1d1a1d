/*
 * Full-size, initially hidden overlay that centers a nine-patch box holding a spinning icon and a
 * tip line. showProgress loads the icon, attaches an endless rotation and shows the overlay;
 * exitProgress hides it and removes the animation; setTips returns this so it can be chained
 * before showProgress.
 */
package com.seldenia.sdk.common;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProgressView extends LinearLayout {
	private DrawableHelper mLaYouDrawable;
	private ImageView mImageView;
	private TextView mTextView;

	public ProgressView(Context context) {
		super(context);
		mLaYouDrawable = new DrawableHelper(context);
		
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER);
		setVisibility(View.GONE);
		// Clickable so touches on the overlay are consumed instead of reaching the views behind it
		// while it is shown.
		setClickable(true);

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER);
		// Minimum of 300 by 90 dp, converted to pixels, so short tips still get a full-size box.
		layout.setMinimumWidth(mLaYouDrawable.dpToPx(context, 300.0F));
		layout.setMinimumHeight(mLaYouDrawable.dpToPx(context, 90.0F));
		mLaYouDrawable.setNinePatchBackground(layout, "layou_pup_bg.9.png"); // 可变大小图片
		addView(layout);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				mLaYouDrawable.dpToPx(context, 25.0F), mLaYouDrawable.dpToPx(
						context, 25.0F));
		params.rightMargin = mLaYouDrawable.dpToPx(context, 8.0F);
		mImageView = new ImageView(context);
		mImageView.setLayoutParams(params);
		layout.addView(mImageView);

		mTextView = new TextView(context);
		mTextView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mTextView.setTextColor(Color.BLACK);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mLaYouDrawable
				.scaleSize(context, 13.3f));
		layout.addView(mTextView);
	}

	public final void exitProgress() {
		setVisibility(View.GONE);
		// Clearing the animation stops the rotation.
		mImageView.clearAnimation();
	}

	public final ProgressView setTips(String tips) {
		mTextView.setText(tips);
		return this;
	}

	public final void showProgress() {
		ImageView imageView = mImageView;
		mLaYouDrawable.setBackgroundImage(imageView, "layou_loadingmotion.png");
		// Pivot at 0.5 of the view's own width and height, so the icon spins about its center, one
		// full turn per 1000 ms.
		RotateAnimation animation = new RotateAnimation(0.0F, 360.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		// -1 equals Animation.INFINITE: the turn repeats until exitProgress clears it.
		animation.setRepeatCount(-1);
		animation.setDuration(1000L);
		animation.setInterpolator(new LinearInterpolator());
		imageView.setAnimation(animation);
		setVisibility(View.VISIBLE);
	}
}
