/*
 * Fades an image in only the first time its URI finishes loading anywhere in the process. Each URI
 * is recorded in a shared static list, so later loads of the same image appear without the
 * animation.
 */
package com.seldenia.layou.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Description: 图片显示渐变效果.<br/>
 */
final class ImageFadeInListener extends SimpleImageLoadingListener {

    /**
     * The list is shared by all instances and each call is synchronized. It grows by one entry per
     * distinct URI, and nothing in this class removes entries.
     */
    static final List<String> displayedImageUris = Collections
            .synchronizedList(new LinkedList<String>());

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        // A failed load with a null bitmap is neither animated nor recorded, so a later successful
        // load of that URI still fades in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImageUris.contains(imageUri);
            if (firstDisplay) {
                // The fade lasts 500 ms.
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImageUris.add(imageUri);
            }
        }
    }
}
