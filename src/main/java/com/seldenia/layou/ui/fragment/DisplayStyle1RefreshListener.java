/*
 * Reloads the style-1 list by resetting the list loader and, if the fragment has its activity,
 * resubmitting the column's update request for its current page number with the style id as
 * priority.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.OnReloadListener;

final class DisplayStyle1RefreshListener implements OnReloadListener {
	final Fragment_DisplayStyle1 style;

	DisplayStyle1RefreshListener(Fragment_DisplayStyle1 style) {
		this.style = style;
	}

	@Override
	public final void onReload() {
		style.listLoader.reload();
		// When activity is null, only the loader is reset and no request is sent.
		if (style.activity != null) {
			Task2 task = style.activity.createRequest(MenuIds.menuUpdates, style.column.nodeName, style.column.nodeVersion,
					style.column.pageNumber);
			task.priority = style.styleId;
			task.submit();
		}
	}
}
