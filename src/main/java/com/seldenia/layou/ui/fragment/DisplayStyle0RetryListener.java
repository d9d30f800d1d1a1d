/*
 * Retries a failed style-0 header load by resetting the header loader and resubmitting the
 * column's header request with page -1.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.MenuIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.ui.component.OnReloadListener;

final class DisplayStyle0RetryListener implements OnReloadListener {
	final Fragment_DisplayStyle0 style;

	DisplayStyle0RetryListener(Fragment_DisplayStyle0 style) {
		this.style = style;
	}

	@Override
	public final void onReload() {
		style.headerLoader.reload();
		// The request key is "M006" followed by the column node name, not the bare node name.
		Task2 task = style.activity.createRequest(MenuIds.menuLogout, "M006"
				+ style.column.nodeName, style.column.nodeVersion, -1);
		// The style id goes into priority before the task is submitted.
		task.priority = style.styleId;
		task.submit();
	}
}
