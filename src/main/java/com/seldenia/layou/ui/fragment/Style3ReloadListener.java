package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.OnReloadListener;

/**
 * Resets the loader view, then requests the column's current page again on the menuUpdates queue.
 */
final class Style3ReloadListener implements OnReloadListener {
	final Fragment_DisplayStyle3 fragment;

	Style3ReloadListener(Fragment_DisplayStyle3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReload() {
		fragment.loadingController.reload();
		if (fragment.activity != null) {
			Task2 task = fragment.activity.createRequest(MenuIds.menuUpdates, fragment.catalog.nodeName,
					fragment.catalog.nodeVersion, fragment.catalog.pageNumber);
			task.priority = fragment.displayStyle;
			task.submit();
		}
	}
}
