/*
 * Reload handler for DisplayStyle2_ItemFragment. It first resets the fragment's loading
 * controller. Then, only while the fragment still has an activity, it builds a request from the
 * fragment's catalog and submits it.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.OnReloadListener;

final class DisplayStyle2ReloadListener implements OnReloadListener {

	final DisplayStyle2_ItemFragment fragment;

	DisplayStyle2ReloadListener(DisplayStyle2_ItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReload() {
		fragment.loadingController.reload();

		if (fragment.activity != null) {
			Task2 task = fragment.activity.createRequest(MenuIds.menuAbout,
					fragment.catalog.nodeName,
					fragment.catalog.nodeVersion,
					fragment.catalog.pageNumber);
			// Priority and state take the fragment's sourceType and displayType, and are set
			// before submit() so the queued task carries them.
			task.priority = fragment.sourceType;
			task.state = fragment.displayType;
			task.submit();
		}
	}
}
