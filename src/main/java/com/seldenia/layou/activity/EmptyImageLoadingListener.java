/*
 * An image-loading listener that ignores the completion event, so no effect such as a fade is
 * added once the bitmap arrives.
 */
package com.seldenia.layou.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * 
 * Description: 空图片监听器.<br/>
 */
final class EmptyImageLoadingListener extends SimpleImageLoadingListener {
    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        // NO Image, do nothing.
    }
}
