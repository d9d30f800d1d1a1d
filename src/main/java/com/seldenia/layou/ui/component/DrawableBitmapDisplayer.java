/*
 * Universal Image Loader displayer that wraps each loaded bitmap in a BitmapDrawable tied to the
 * image view's resources and sets it directly, with no animation.
 */
package com.seldenia.layou.ui.component;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public final class DrawableBitmapDisplayer
  implements BitmapDisplayer
{
  @Override
  public final Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom)
  {
    Resources resources = imageView.getContext().getResources();
    // Passing the resources lets the drawable use the screen density.
    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
    imageView.setImageDrawable(drawable);
    return bitmap;
  }
}
