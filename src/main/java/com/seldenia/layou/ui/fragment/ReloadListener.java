package com.seldenia.layou.ui.fragment;

import android.view.View;

import com.seldenia.layou.base.CollectAction;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task2.ContentTask;
import com.seldenia.layou.ui.component.OnReloadListener;

/**
 * Retry handler for the detail tab, from its loading view or its reload button. It resets the
 * loading view and asks for the detail again, as tab 1 on the CONTENT queue.
 */
final class ReloadListener implements OnReloadListener, View.OnClickListener {

	final ContentDetailFragment fragment;

	ReloadListener(ContentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReload() {
		fragment.loadingController.reload();
		Task2 task = new ContentTask(fragment.activity);
		task.payload = fragment.activity.getCatalog().nodeName;
		task.priority = 1;
		task.queueIndex = CollectAction.CONTENT;
		task.submit();
	}

	@Override
	public final void onClick(View v) {
		onReload();
	}
}
