package com.seldenia.layou.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seldenia.layou.util.CountingBitmapDrawable;

/**
 * ImageView that tells its counting drawables when they start or stop being shown.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context) {
        super(context);
    }

    /**
     * Passes the flag to a counting drawable, also to those inside a LayerDrawable.
     */
    private static void notifyDrawable(Drawable d, boolean isCached) {
        // Recursion reaches counting drawables nested at any depth in LayerDrawables. Other types
        // and null are ignored.
        if (d instanceof CountingBitmapDrawable) {
            ((CountingBitmapDrawable) d).setCached(isCached);
        } else if (d instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) d;
            // The layer count is read once before iterating.
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isCached);
            }
        }
    }

    /**
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    protected void onDetachedFromWindow() {
        // Clearing the drawable first marks the current one as no longer shown before the view
        // leaves the window.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    /**
     * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();
        // Call super to set new Drawable
        super.setImageDrawable(drawable);
        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);
        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

}
