/*
 * An image loading listener whose completion callback does nothing; the other callbacks keep the
 * library defaults.
 */
package com.seldenia.layou.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * 空的图片加载监听
 */
final class EmptyImageLoadingListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

}
