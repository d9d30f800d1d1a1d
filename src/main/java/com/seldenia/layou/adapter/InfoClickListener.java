/*
 * Click handler that launches the app named by the item's appData package name, using the
 * adapter's context; the item's appData must be non-null when clicked.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.util.AppIntentUtil;

final class InfoClickListener implements View.OnClickListener {
	private final AppNode item;

	final DownloadManagerListAdapter adapter;

	InfoClickListener(final DownloadManagerListAdapter adapter, final AppNode item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
        AppIntentUtil.launchApp(adapter.mContext, item.appData.packageName);
	}
}
