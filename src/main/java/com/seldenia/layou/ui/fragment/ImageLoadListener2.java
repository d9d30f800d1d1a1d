/*
 * Image-loading listener that fades a loaded bitmap in over 500 ms only the first time its URL
 * completes. Completed URLs are tracked in one list shared by every instance.
 */
package com.seldenia.layou.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class ImageLoadListener2 extends SimpleImageLoadingListener {

	/**
	 * Wrapped as synchronized because completions for different images may arrive on different
	 * threads.
	 */
	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
		// A null bitmap leaves the URL unrecorded, so a later successful load of it still fades
		// in.
		if (bitmap != null) {
			ImageView imageView = (ImageView)view;
			boolean firstDisplay = !loadedUrls.contains(url);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(url);
			}
		}
	}
}
