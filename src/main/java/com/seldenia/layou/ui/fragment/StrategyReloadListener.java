/*
 * Reload handler for ContentStrategyFragment. It resets the loading controller, then submits a
 * GetStrategyTask whose Paging payload is built from the hosting activity's current catalog.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.model.Paging;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task2.GetStrategyTask;
import com.seldenia.layou.ui.component.OnReloadListener;

final class StrategyReloadListener implements OnReloadListener {

	final ContentStrategyFragment fragment;

	StrategyReloadListener(ContentStrategyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReload() {
		fragment.loadingController.reload();

		Task2 task = new GetStrategyTask(fragment.activity);
		// A fresh Paging is built on each reload, so a reload starts from the cursor, limit and
		// page set here, not from earlier paging state.
		Paging paging = new Paging();
		paging.cursor = fragment.activity.getCatalog().nodeName;
		// The list is requested 10 items at a time, for the current catalog's nodeName.
		paging.limit = 10;
		paging.page = -1;
		task.payload = paging;
		// Priority 2 and the STRATEGY queue index are attached before submit().
		task.priority = 2;
		task.queueIndex = CollectAction.STRATEGY;
		task.submit();
	}
}
