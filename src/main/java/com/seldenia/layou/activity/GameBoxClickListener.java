/*
 * Handles clicks for GameBoxActivity; only the btn_main id does anything, closing the activity
 * and, when needed, starting StartActivity first.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.util.AppIntentUtil;

final class GameBoxClickListener implements View.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final GameBoxActivity activity;

	// Constructors ----------------------------------------------------------
	GameBoxClickListener(final GameBoxActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final View view) {
		if (view.getId() == R.id.btn_main) {
			// StartActivity is launched only when the box was opened from the service and no main
			// activity is running, so finishing the box still leaves an app screen open.
			if (activity.fromService && !AppIntentUtil.isMainActivityRunning(activity)) {
				final Intent intent = new Intent(activity, StartActivity.class);
				activity.startActivity(intent);
			}
			activity.finish();
		}
	}
}
