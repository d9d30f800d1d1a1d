/*
 * Image-loading listener whose completion callback is empty; every other callback keeps the
 * SimpleImageLoadingListener behaviour.
 */
package com.seldenia.layou.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class NoOpImageLoadingListener extends SimpleImageLoadingListener {

	// SimpleImageLoadingListener --------------------------------------------
	@Override
	public final void onLoadingComplete(final String url, final View view, final Bitmap bitmap) {
	}
}
