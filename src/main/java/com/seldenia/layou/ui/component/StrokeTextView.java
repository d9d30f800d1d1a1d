/*
 * Draws outlined text by stacking two TextViews in a FrameLayout. The first is filled in the text
 * color; the second is added later so it draws on top, and its paint is set to stroke style in the
 * stroke color.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldenia.layou.R;

public class StrokeTextView extends FrameLayout {
	private String mText = "";
	private float mTextSize;
	private int mTextColor;
	private int mStrokeColor;

	public StrokeTextView(Context context) {
		super(context);
		init();
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
		mText = ta.getString(0);
		// Size defaults to 20 pixels, text to white and stroke to black; the other constructors
		// keep the initial field values of empty text, size 0 and color 0.
		mTextSize = ta.getDimension(1, 20);
		mTextColor = ta.getColor(2, Color.WHITE);
		mStrokeColor = ta.getColor(3, Color.BLACK);
		ta.recycle();
		init();
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		TextView textView = new TextView(getContext());
		textView.getPaint().setTextSize(mTextSize);
		textView.setText(mText);
		textView.setTextColor(mTextColor);
		addView(textView);

		TextView border = new TextView(getContext());
		border.setText(mText);
		border.setTextColor(mStrokeColor);
		Paint paint = border.getPaint();
		paint.setStyle(Paint.Style.STROKE);// 设置空心
		paint.setStrokeWidth(0.6f);// 设置线宽
		// Set on the paint in the same pixel units as the filled copy, so both copies render at
		// one size.
		paint.setTextSize(mTextSize);
		addView(border);
	}
}
