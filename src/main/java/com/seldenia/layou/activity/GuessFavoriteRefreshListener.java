/*
 * Reload handler for GuessFavoriteActivity that resets the loading controller and then requests
 * the favorites again, in that order.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.OnReloadListener;

final class GuessFavoriteRefreshListener implements OnReloadListener {

	// Instance Variables ----------------------------------------------------
	final GuessFavoriteActivity activity;

	// Constructors ----------------------------------------------------------
	GuessFavoriteRefreshListener(final GuessFavoriteActivity activity) {
		this.activity = activity;
	}

	// OnReloadListener ------------------------------------------------------
	@Override
	public final void onReload() {
		// The reset comes first, so loadFavorites starts from a reloaded controller state.
		activity.loadingController.reload();
		activity.loadFavorites();
	}
}
