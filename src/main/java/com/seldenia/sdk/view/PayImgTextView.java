/*
 * Pairs an image and a text label side by side in a horizontal, centred LinearLayout. The
 * constructor sets up only the container, so initViews must run before any setter has an effect.
 * Until then every setter finds its child null and does nothing. The image's size and its gap to
 * the text are applied by replacing the image's layout params.
 */
package com.seldenia.sdk.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.sdk.common.DrawableHelper;

/**
 * 图片和文本的结合体组件
 */
public class PayImgTextView extends LinearLayout {

	/**
	 * Created by initViews and null until then, like mTextView.
	 */
	private ImageView mImageView;

	private TextView mTextView;

	private DrawableHelper laYouDrawable;

	public PayImgTextView(Context context) {
		super(context);
		laYouDrawable = new DrawableHelper(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Removes any existing children first, so calling it again throws away the earlier image, text
	 * and settings and starts over with two empty wrap-content views.
	 */
	public final void initViews() {
		removeAllViews();
		setOrientation(HORIZONTAL);
		LinearLayout.LayoutParams imageParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
		    LayoutParams.WRAP_CONTENT);
		mImageView = new ImageView(getContext());
		mImageView.setLayoutParams(imageParam);

		LinearLayout.LayoutParams textParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
		    LayoutParams.WRAP_CONTENT);
		mTextView = new TextView(getContext());
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setLayoutParams(textParam);

		addView(mImageView);
		addView(mTextView);
	}

	public void setEllipsize(TextUtils.TruncateAt ellipsize) {
		if (null != mTextView) {
			mTextView.setEllipsize(ellipsize);
		}
	}

	public void setImageDrawable(Drawable drawable) {
		setImageDrawable(drawable, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void setImageDrawable(Drawable drawable, int width, int height) {
		if (null != mImageView) {
			// A null drawable is ignored, which leaves any earlier image in place.
			if (null != drawable) {
				mImageView.setImageDrawable(drawable);
				LinearLayout.LayoutParams param = new LayoutParams(width, height);
				// Every call resets the gap before the text to 1 unit, undoing an earlier
				// setImageLeftMargin.
				param.rightMargin = laYouDrawable.dpToPx(getContext(), 1);
				updateViewLayout(mImageView, param);
			}
		}
	}

	public void setImageLeftMargin(int leftMargin) {
		if (null != mImageView) {
			// The cast holds because initViews and setImageDrawable always install LinearLayout
			// params on the image.
			LinearLayout.LayoutParams param = (LayoutParams) mImageView.getLayoutParams();
			// This sets the image's right margin, which is the gap between the image and the text,
			// in raw pixels as passed: an argument of 4 gives a 4 px gap.
			param.rightMargin = leftMargin;
			updateViewLayout(mImageView, param);
		}
	}

	public void setImageRes(String fileName) {
		// Goes through the two-argument form, so the image wraps its content and gets the 1-unit
		// gap.
		setImageDrawable(laYouDrawable.loadDrawable(fileName));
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
			// With no unit given, TextView treats the size as scaled pixels.
			mTextView.setTextSize(size);
		}
	}

	public void setTextSize(int unit, float size) {
		if (null != mTextView) {
			mTextView.setTextSize(unit, size);
		}
	}
}
