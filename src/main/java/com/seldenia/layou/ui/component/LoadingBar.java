/*
 * ImageView that spins a loading drawable. The first LoadingBar styleable attribute gives the
 * style, which picks the white or the normal background, and every setStyle call restarts
 * loading_anim.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.seldenia.layou.R;

public class LoadingBar extends ImageView {

	private int mStyle = 0;

	public LoadingBar(Context context) {
		super(context);
		init();
	}

	public LoadingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray t = context.obtainStyledAttributes(attrs,
				R.styleable.LoadingBar);
		mStyle = t.getInt(0, 0);
		t.recycle();
		init();
	}

	/**
	 * This constructor does not read attrs, so the style stays 0.
	 */
	public LoadingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setStyle(mStyle);
	}

	public void setStyle(int style) {
		mStyle = style;
		if (mStyle == 0) {
			setBackgroundResource(R.drawable.loading_white);
		} else {
			setBackgroundResource(R.drawable.loading);
		}
		startLoading();
	}

	public void startLoading() {
		// Clearing first keeps repeated calls from stacking animations; the animation is loaded
		// with the application context.
		clearAnimation();
		startAnimation(AnimationUtils
				.loadAnimation(getContext().getApplicationContext(),
						R.anim.loading_anim));
	}

	public void stopAndClear() {
		clearAnimation();
	}
}
