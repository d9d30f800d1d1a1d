/*
 * Handles a reload request for Fragment_DisplayStyle0 by resetting its listLoader and then asking
 * again for the column's current page. The request uses the menuUpdates queue and carries styleId
 * as its priority. With no activity, only the loader reset happens.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.OnReloadListener;

final class ReloadAction implements OnReloadListener {

	final Fragment_DisplayStyle0 fragment;

	ReloadAction(Fragment_DisplayStyle0 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReload() {
		fragment.listLoader.reload();

		if (fragment.activity != null) {
			Task2 task = fragment.activity.createRequest(MenuIds.menuUpdates, //
					fragment.column.nodeName, fragment.column.nodeVersion,
					fragment.column.pageNumber);

			task.priority = fragment.styleId;
			task.submit();
		}
	}

}
