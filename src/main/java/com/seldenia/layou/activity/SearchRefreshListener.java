/*
 * Reload handler for SearchActivity that repeats the request named by requestType.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.base.ImageIds;
import com.seldenia.layou.ui.component.OnReloadListener;

final class SearchRefreshListener implements OnReloadListener {

	// Instance Variables ----------------------------------------------------
	final SearchActivity activity;

	// Constructors ----------------------------------------------------------
	SearchRefreshListener(final SearchActivity activity) {
		this.activity = activity;
	}

	// OnReloadListener ------------------------------------------------------
	@Override
	public final void onReload() {
		// imageLogo reruns onSearch and imageIcon reruns onChange. Any other value, such as the
		// imagePlaceholder set by SearchTextWatcher, does nothing.
		if (activity.requestType == ImageIds.imageLogo) {
			activity.onSearch(null);
		} else if (activity.requestType == ImageIds.imageIcon) {
			activity.onChange(null);
		}
	}
}
