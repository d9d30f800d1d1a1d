/*
 * Retry hook for the style-2 channel, reading the fragment's column and styleId at the moment it
 * runs.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.OnReloadListener;

/**
 * Resets the loader view, then requests the channel's sub-tabs again on the menuUpdates queue.
 */
final class Style2ReloadListener implements OnReloadListener {
	final Fragment_DisplayStyle2 fragment;

	Style2ReloadListener(Fragment_DisplayStyle2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReload() {
		fragment.loader.reload();
		// With no activity attached the request is skipped, leaving only the reset loader view.
		if (fragment.activity != null) {
			Task2 task = fragment.activity.createRequest(MenuIds.menuUpdates, fragment.column.nodeName,
					fragment.column.nodeVersion, fragment.column.pageNumber);
			task.priority = fragment.styleId;
			task.submit();
		}
	}
}
