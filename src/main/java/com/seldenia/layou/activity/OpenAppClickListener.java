/*
 * On click, asks the package manager for a launch intent for the game's package and starts it as a
 * new task; when none exists, for example the package is not installed, the click does nothing.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.model.AppNode;

final class OpenAppClickListener implements View.OnClickListener {

	final ContentActivity activity;
	private final AppNode game;

	OpenAppClickListener(final ContentActivity activity, final AppNode game) {
		this.activity = activity;
		this.game = game;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = this.activity.context.getPackageManager()
				.getLaunchIntentForPackage(this.game.appData.packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.activity.context.startActivity(intent);
		}

	}

}
