/*
 * Eases animation progress t from 0 to 1 as 1 + (t - 1)^5, fast at first and gentle at the end.
 */
package com.seldenia.layou.ui.component;

import android.view.animation.Interpolator;

/**
 * 插补（五次方）
 */
final class EaseOutQuartInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * (t * t * t * t) + 1.0f;
	}

}
