/*
 * Horizontal, centered row with an image followed by a text line. Each setter checks its child for
 * null and forwards to it; the image setters replace the image's layout params with new ones
 * carrying a 5dp right margin, the gap before the text.
 */
package com.seldenia.sdk.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayImgTextView extends LinearLayout {
	private DrawableHelper layouDrawable;
	private ImageView mImageView;
	private TextView mTextView;

	public PayImgTextView(Context context) {
		super(context);
		layouDrawable = new DrawableHelper(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		initView();
	}

	public final void initView() {
		// Clearing first lets initView run again: a second call discards the old children and any
		// image or text set on them.
		removeAllViews();

		setOrientation(HORIZONTAL);

		LinearLayout.LayoutParams imageParmas = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mImageView = new ImageView(getContext());
		mImageView.setLayoutParams(imageParmas);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mTextView = new TextView(getContext());
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setLayoutParams(textParams);

		// Adding order puts the image left of the text.
		addView(mImageView);
		addView(mTextView);
	}

	public void setEllipsize(TextUtils.TruncateAt where) {
		if (null != mTextView) {
			mTextView.setEllipsize(where);
		}
	}

	public void setImageDrawable(Drawable drawable) {
		setImageDrawable(drawable, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	public void setImageDrawable(Drawable drawable, int w, int h) {
		// A null drawable is ignored and the old image kept.
		if (null != mImageView && null != drawable) {
			mImageView.setImageDrawable(drawable);
			// Fresh params on every call, so a gap set by setImageLeftMargin is reset to 5dp,
			// converted to pixels by dpToPx.
			LinearLayout.LayoutParams imageParmas = new LinearLayout.LayoutParams(
					w, h);
			imageParmas.rightMargin = layouDrawable.dpToPx(getContext(), 5.0F);
			updateViewLayout(mImageView, imageParmas);
		}
	}

	/**
	 * Sets the image's rightMargin in pixels, which is the gap before the text; the cast holds
	 * because initView and setImageDrawable only assign LinearLayout.LayoutParams.
	 */
	public void setImageLeftMargin(int right) {
		if (null != mImageView) {
			LinearLayout.LayoutParams imageParmas = (LayoutParams) mImageView
					.getLayoutParams();
			imageParmas.rightMargin = right;
			updateViewLayout(mImageView, imageParmas);
		}
	}

	public void setImageRes(String picRes) {
		// If loadDrawable yields null for picRes, nothing changes, since setImageDrawable skips
		// null.
		setImageDrawable(layouDrawable.loadDrawable(picRes));
	}

	public void setSingleLine() {
		if (null != mTextView) {
			mTextView.setSingleLine();
		}
	}

	public void setSingleLine(boolean singleLine) {
		if (null != mTextView) {
			mTextView.setSingleLine(singleLine);
		}
	}

	public void setText(CharSequence text) {
		if (null != mTextView) {
			mTextView.setText(text);
		}
	}

	public void setTextColor(int color) {
		if (null != mTextView) {
			mTextView.setTextColor(color);
		}
	}

	public void setTextColor(ColorStateList colors) {
		if (null != mTextView) {
			mTextView.setTextColor(colors);
		}
	}

	public void setTextSize(float size) {
		if (null != mTextView) {
			mTextView.setTextSize(size);
		}
	}

	public void setTextSize(int unit, float size) {
		if (null != mTextView) {
			mTextView.setTextSize(unit, size);
		}
	}
}
