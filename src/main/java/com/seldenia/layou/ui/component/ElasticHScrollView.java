package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view without a scroll bar that bounces at its ends.
 */
public class ElasticHScrollView extends HorizontalScrollView {

	public ElasticHScrollView(Context context) {
		super(context);
		init();
	}

	public ElasticHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}
}
