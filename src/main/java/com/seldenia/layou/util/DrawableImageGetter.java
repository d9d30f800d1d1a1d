/*
 * Turns an image source string into a drawable by treating it as a resource id.
 */
package com.seldenia.layou.util;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.seldenia.layou.BootApp;

/**
 * 图片处理
 *
 */
final class DrawableImageGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String source) {
		// The source must be a decimal integer, or parseInt throws NumberFormatException.
		int drawableResId = Integer.parseInt(source);
		Drawable drawable = BootApp.getAppContext().getResources().getDrawable(drawableResId);
		drawable.setState(new int[] {drawableResId});
		// Bounds at the drawable's intrinsic size let it lay out inline.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
	
}
