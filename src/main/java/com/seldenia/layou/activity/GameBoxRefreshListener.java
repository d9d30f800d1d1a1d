/*
 * Reload handler for GameBoxActivity that resets its loading controller and then fetches the game
 * list again.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.OnReloadListener;

final class GameBoxRefreshListener implements OnReloadListener {

	// Instance Variables ----------------------------------------------------
	final GameBoxActivity activity;

	// Constructors ----------------------------------------------------------
	GameBoxRefreshListener(final GameBoxActivity activity) {
		this.activity = activity;
	}

	// OnReloadListener ------------------------------------------------------
	@Override
	public final void onReload() {
		// The reset comes first, so loadGames runs against a freshly reloaded controller.
		activity.loadingController.reload();
		activity.loadGames();
	}
}
