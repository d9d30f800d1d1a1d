/*
 * Zooms the sliding menu in as it opens, scaling about the canvas centre over a black fill.
 */
package com.seldenia.layou.activity;

import android.graphics.Canvas;
import android.graphics.Color;

import com.seldenia.slidingmenu.lib.SlidingMenu;

final class SlidingCanvasTransformer implements SlidingMenu.CanvasTransformer {
    final BaseSlidingFragmentActivity activity;

    SlidingCanvasTransformer(BaseSlidingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void transformCanvas(Canvas canvas, float percentOpen) {
        // Maps openness linearly to scale: 0 gives 0.75, 0.5 gives 0.875, and 1 gives full size.
        float scale = (float) (percentOpen * 0.25 + 0.75);
        canvas.drawColor(Color.BLACK);
        canvas.scale(scale, scale, canvas.getWidth() / 2,
                canvas.getHeight() / 2);
    }
}
