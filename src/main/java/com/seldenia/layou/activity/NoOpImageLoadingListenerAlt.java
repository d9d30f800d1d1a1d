/*
 * Image-loading listener that overrides onLoadingComplete with an empty body and leaves the other
 * callbacks as SimpleImageLoadingListener defines them.
 */
package com.seldenia.layou.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class NoOpImageLoadingListenerAlt extends SimpleImageLoadingListener {

	// SimpleImageLoadingListener --------------------------------------------
	@Override
	public final void onLoadingComplete(final String url, final View view, final Bitmap bitmap) {
	}
}
