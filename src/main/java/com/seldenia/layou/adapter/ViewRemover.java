/*
 * Runnable that removes the held view from the static BaseColumnAdapter.windowManager. It then
 * stops any animation on the held image view and clears that image's drawable.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;

final class ViewRemover implements Runnable {
	final ThrowAnimationTask adapter;
	private final View      view;
	private final ImageView imageView;

	ViewRemover(ThrowAnimationTask adapter, View view, ImageView imageView) {
		this.adapter   = adapter;
		this.view      = view;
		this.imageView = imageView;
	}

	@Override
	public final void run() {
		BaseColumnAdapter.windowManager.removeView(view);
		imageView.clearAnimation();
		imageView.setImageDrawable(null);
	}
}
