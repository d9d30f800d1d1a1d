/*
 * Base RelativeLayout for pay widgets: gets its DrawableHelper from getInstance at construction,
 * and subclasses build their child views in initWidget.
 */
package com.seldenia.sdk.common;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class APayWidget extends RelativeLayout {
	public final DrawableHelper layouDrawable;

	public APayWidget(Context context) {
		super(context);
		layouDrawable = DrawableHelper.getInstance(context);
	}

	/**
	 * 初始化控件
	 */
	public abstract void initWidget(boolean useFullscreen);
	
	
}
