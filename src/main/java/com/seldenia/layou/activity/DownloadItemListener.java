/*
 * Moves the download manager activity's view pager to whichever page index the index-changed
 * callback reports.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.ui.component.OnIndexChangedListener;

final class DownloadItemListener implements OnIndexChangedListener {

	final DownloadManagerActivity activity;
	DownloadItemListener(DownloadManagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onIndexChanged(int index) {
		activity.viewPager.setCurrentItem(index);
	}
}
