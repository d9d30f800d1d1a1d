package com.seldenia.layou.ui.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.seldenia.layou.ui.component.PageTransformer;
import com.seldenia.layou.util.AppIntentUtil;

public final class DepthPageTransformer implements PageTransformer {
	private static float minScale = 0.65f;

    @Override
    public final void transformPage(View view, float position) {
	// 新系统直接设置View属性，旧系统借助nineoldandroids
	if (AppIntentUtil.isSdkAtLeast()) {
	    if (position < -1) { // [-Infinity,-1)
		// This page is way off-screen to the left.
		view.setAlpha(0.5f);
		view.setScaleX(minScale);
		view.setScaleY(minScale);

	    } else if (position <= 0) { // [-1,0]
		view.setAlpha(1 + position / 2);
		view.setTranslationX(-position * 146);
		float scaleFactor = minScale + (1 - minScale)
			* (1 - Math.abs(position));
		view.setScaleX(scaleFactor);
		view.setScaleY(scaleFactor);


	    } else if (position <= 1) { // (0,1]
		// Fade the page out.
		view.setAlpha(1 - position / 2);

		// Counteract the default slide transition
		view.setTranslationX(-position * 146);


		// Scale the page down (between minScale and 1)
		float scaleFactor = minScale + (1 - minScale)
			* (1 - Math.abs(position));
		view.setScaleX(scaleFactor);
		view.setScaleY(scaleFactor);
	    } else { // (1,+Infinity]
		// This page is way off-screen to the right.
		view.setAlpha(0.5f);
		view.setScaleX(minScale);
		view.setScaleY(minScale);
	    }
	}else{
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			ViewHelper.setAlpha(view, 0.5f);
			ViewHelper.setScaleX(view, minScale);
			ViewHelper.setScaleY(view, minScale);
		
		} else if (position <= 0) { // [-1,0]
			ViewHelper.setAlpha(view, 1 + position / 2 );
			ViewHelper.setTranslationX(view, -position * 146);
			float scaleFactor = minScale + (1 - minScale)
					* (1 - Math.abs(position));
			ViewHelper.setScaleX(view, scaleFactor);
			ViewHelper.setScaleY(view, scaleFactor);
		
		
		} else if (position <= 1) { // (0,1]
			// Fade the page out.
			ViewHelper.setAlpha(view, 1 - position / 2);
		
			// Counteract the default slide transition
			ViewHelper.setTranslationX(view, -position * 146);
		
		
			// Scale the page down (between minScale and 1)
			float scaleFactor = minScale + (1 - minScale)
					* (1 - Math.abs(position));
			ViewHelper.setScaleX(view, scaleFactor);
			ViewHelper.setScaleY(view, scaleFactor);
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			ViewHelper.setAlpha(view, 0.5f);
			ViewHelper.setScaleX(view, minScale);
			ViewHelper.setScaleY(view, minScale);
		}

	}

    }
}
