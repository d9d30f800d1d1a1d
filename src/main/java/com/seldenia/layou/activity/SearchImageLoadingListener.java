/*
 * Image-loading listener used by SearchResultAdapter for banner and icon loads; it hides views
 * whose URL was null or empty and clears the image when loading fails.
 */
package com.seldenia.layou.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class SearchImageLoadingListener extends SimpleImageLoadingListener {

	// Instance Variables ----------------------------------------------------
	final SearchResultAdapter adapter;

	// Constructors ----------------------------------------------------------
	SearchImageLoadingListener(final SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	// SimpleImageLoadingListener --------------------------------------------
	@Override
	public final void onLoadingComplete(final String url, final View view, final Bitmap bitmap) {
		// A null or empty URL sets the view to GONE, so it takes no layout space.
		if (url == null || "".equals(url)) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * A failed load sets a null drawable; the view must be an ImageView.
	 */
	@Override
	public final void onLoadingFailed(final String url, final View view, final FailReason reason) {
		((ImageView) view).setImageDrawable(null);
	}
}
