/*
 * BitmapDrawable that counts how many caches hold it and recycles its bitmap once nothing does.
 * setCached raises or lowers cacheCount and then calls recycleIfUnused. That method recycles only
 * if both counters are zero or below, the drawable has been cached at least once, and the bitmap
 * is not yet recycled.
 */
package com.seldenia.layou.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.seldenia.logger.Logg;

public final class CountingBitmapDrawable extends BitmapDrawable {
    private int usageCount = 0;
    private int cacheCount = 0;
    private boolean hasBeenCached;

    public CountingBitmapDrawable(Resources res, Bitmap bitmap) {
	super(res, bitmap);
    }

    private synchronized void recycleIfUnused() {
	if (usageCount <= 0 && cacheCount <= 0) {
	    if (hasBeenCached && isBitmapValid()) {
		Logg.d("CountingBitmapDrawable",
			"No longer being used or cached so recycling. "
				+ toString());
		getBitmap().recycle();
	    }
	}

    }

    private synchronized boolean isBitmapValid() {
	Bitmap b = getBitmap();
	return b != null && !b.isRecycled();
    }

    public final void setCached(boolean isCached) {
	synchronized (this) {
	    if (isCached) {
		cacheCount++;
		hasBeenCached = true;
	    } else {
		cacheCount--;
	    }
	}
	recycleIfUnused();
    }
}
