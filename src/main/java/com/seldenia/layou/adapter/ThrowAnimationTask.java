/*
 * Timer task that moves a floating window 15 px right per tick along a straight line to a target
 * point, posting each layout change and the final removal to the adapter's handler.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

final class ThrowAnimationTask extends TimerTask {

	private final int originX;
	private final int slope;
	private final int deltaX;
	private final int targetY;

	private final Timer timer;
	private final WindowManager.LayoutParams layoutParams;
	private final View sourceView;
	private final ImageView imageView;
	final BaseColumnAdapter adapter;

	ThrowAnimationTask(BaseColumnAdapter adapter, WindowManager.LayoutParams layoutParams, int originX, int slope, int deltaX, int targetY, Timer timer, View sourceView,
			ImageView imageView) {
		this.adapter = adapter;
		this.layoutParams = layoutParams;
		this.originX = originX;
		this.slope = slope;
		this.deltaX = deltaX;
		this.targetY = targetY;
		this.timer = timer;
		this.sourceView = sourceView;
		this.imageView = imageView;
	}

	@Override
	public final void run() {

		int step = 15;
		layoutParams.x += step;
		// With the arguments passed in, this is y = targetY + slope·(originX − x)/deltaX. For
		// example, start (100,800) and target (400,200) give y 770 at x 115, and the task stops at
		// x 415, where y is 170.
		layoutParams.y = (originX * slope - layoutParams.x * slope + deltaX * targetY) / deltaX;
		adapter.animHandler.post(new ViewLayoutUpdater(this, sourceView, layoutParams));

		if (layoutParams.y + 10 <= targetY) {
			timer.cancel();
			adapter.animHandler.post(new ViewRemover(this, sourceView, imageView));
		}
	}

}
