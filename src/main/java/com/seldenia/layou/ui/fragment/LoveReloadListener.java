/*
 * Reload handler for ContentLoveFragment. It resets the loading controller, then submits a new
 * HotSaleRequest for the hosting activity's current catalog.
 */
package com.seldenia.layou.ui.fragment;

import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task2.HotSaleRequest;
import com.seldenia.layou.ui.component.OnReloadListener;

final class LoveReloadListener implements OnReloadListener {

	final ContentLoveFragment fragment;

	LoveReloadListener(ContentLoveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReload() {
		fragment.loadingController.reload();

		Task2 task = new HotSaleRequest(fragment.activity);
		// The request is keyed by the current catalog's nodeName, the game id.
		task.payload = fragment.activity.getCatalog().nodeName;
		// Priority 0 and the DEFAULT queue index are set before submit() so the queued task
		// carries them.
		task.priority = 0;
		task.queueIndex = CollectAction.DEFAULT;
		task.submit();
	}
}
