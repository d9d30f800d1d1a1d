/*
 * Runnable that applies the held WindowManager.LayoutParams to the held view through the static
 * BaseColumnAdapter.windowManager. It holds the params reference, so every run pushes their
 * current values.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.view.WindowManager;

final class ViewLayoutUpdater implements Runnable {
	final ThrowAnimationTask adapter;
	private final View               view;
	private final WindowManager.LayoutParams params;

	ViewLayoutUpdater(ThrowAnimationTask adapter, View view, WindowManager.LayoutParams params) {
		this.adapter = adapter;
		this.view   = view;
		this.params = params;
	}

	@Override
	public final void run() {
		BaseColumnAdapter.windowManager.updateViewLayout(view, params);
	}
}
