/*
 * Draws a loaded image into an ImageView with rounded corners. display calls roundCorners, which
 * uses the view's scale type to pick a source rectangle of the bitmap and a target rectangle. It
 * masks the target with a rounded rectangle and paints the source into it, and the result is set
 * on the view as a BitmapDrawable.
 */
package com.seldenia.layou.ui.component;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

/**
 * 圆角
 */
public final class RoundedBitmapDisplayer implements BitmapDisplayer
    {
        /**
         * Corner radius in pixels of the output bitmap, fixed at 18 by the only constructor.
         */
        private final int cornerRadius;

        public RoundedBitmapDisplayer() {
        	cornerRadius = 18;
        }

        private static Bitmap roundCorners(Bitmap bitmap, ImageView imageView, int cornerRadius) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            int selfWidth = imageView.getWidth();
            int selfHeight = imageView.getHeight();
            // A view not yet laid out reports zero size, so its size falls back to the bitmap's
            // and the ratios below do not come from a zero view size.
            if (selfWidth <= 0) {
            	selfWidth = bitmapWidth;
            }
            if (selfHeight <= 0) {
            	selfHeight = bitmapHeight;
            }
            
            Rect rfrom = null, rto = null;
            
            ImageView.ScaleType scaletype = imageView.getScaleType();
            // The FIT types, CENTER_INSIDE and any unlisted type keep the whole bitmap at its own
            // size; only CENTER, MATRIX and CENTER_CROP select a sub-rectangle.
            switch (scaletype) {
            case FIT_XY:
            	rfrom = new Rect(0, 0, bitmapWidth, bitmapHeight);
            	rto = new Rect(0, 0, bitmapWidth, bitmapHeight);
            	break;
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
            default:
            	// 按比例缩放图片以适应框
            	rfrom = new Rect(0, 0, bitmapWidth, bitmapHeight);
            	rto = new Rect(0, 0, bitmapWidth, bitmapHeight);
            	break;
            case CENTER:
            case MATRIX:
            	//取图片中间与框一样大的部分，不会放大
            	int centerW = Math.min(selfWidth, bitmapWidth);
            	int centerH = Math.min(selfHeight, bitmapHeight);
            	
            	// bitmapWidth and bitmapHeight are reused as the left and top offsets. Example: a
            	// 400x300 bitmap in a 200x200 view gives offsets 100 and 50, source
            	// (100,50,300,250) and target (0,0,200,200).
            	bitmapWidth = (bitmapWidth - centerW) / 2; 
            	bitmapHeight = (bitmapHeight - centerH) / 2;
            	rfrom = new Rect(bitmapWidth, bitmapHeight, bitmapWidth + centerW, bitmapHeight + centerH);
            	rto = new Rect(0, 0, centerW, centerH);
            	break;
            case CENTER_CROP: {
            	//按框的比例裁剪图片中间部分
            	int cropX, cropY, cropW, cropH;
            	// A view wider in ratio than the bitmap keeps the full width and crops the height.
            	// Example: a 200x100 view on a 300x300 bitmap gives cropH 150, cropY 75 and source
            	// (0,75,300,225).
            	if ((float) selfWidth / selfHeight > (float) bitmapWidth / bitmapHeight) {
            		cropH = (int) (selfHeight * ((float) bitmapWidth / selfWidth));
            		cropY = (bitmapHeight - cropH) / 2;
            		cropX = 0;
            		cropW = bitmapWidth;
            	} else {
            		// Otherwise the full height is kept. A 100x200 view on a 300x300 bitmap gives
            		// cropW 150 and cropX 75.
            		cropW = (int) ((float) bitmapHeight / selfHeight * selfWidth);
            		cropX = (bitmapWidth - cropW) / 2;
            		cropH = bitmapHeight;
            		cropY = 0;
            	}
            	rfrom = new Rect(cropX, cropY, cropX + cropW, cropY + cropH);
            	rto = new Rect(0, 0, cropW, cropH);
            	break;
            }
            case CENTER_INSIDE: {
            	//整张图片按比例放入框的中间，不超过图片原大小
            	rfrom = new Rect(0, 0, bitmapWidth, bitmapHeight);
            	rto = new Rect(0, 0, bitmapWidth, bitmapHeight);
            	break;
            }
            }
			
            try {          	
                // The size is read again from the bitmap because the width and height variables
                // may have been overwritten above; areas outside the target stay transparent.
                Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                
                Canvas canvas = new Canvas(roundedBitmap);

                Paint paint = new Paint();
                RectF rectF = new RectF(rto);

                paint.setAntiAlias(true);
                // The canvas is cleared to transparent and an opaque rounded rectangle is painted
                // as a mask. SRC_IN then keeps bitmap pixels only inside that mask, which cuts the
                // corners.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(Color.BLACK);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rfrom, rectF, paint);
                
                bitmap = roundedBitmap;
            } catch (OutOfMemoryError e) {
                L.e(e, "Can't create bitmap with rounded corners. Not enough memory.");
            }
			return bitmap;
        }

        @Override
        public final Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
        	Bitmap converted = roundCorners(bitmap, imageView, cornerRadius);
            Resources resources = imageView.getContext().getResources();
            imageView.setImageDrawable(new BitmapDrawable(resources, converted));
            return converted;
        }
    }
