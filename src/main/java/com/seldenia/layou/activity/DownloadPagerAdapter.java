/*
 * Serves the download manager's pager straight from the activity's fragments list. The page count
 * and each page follow that list, and positions index it directly.
 */
package com.seldenia.layou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.seldenia.layou.ui.component.FragmentPagerBase;

public final class DownloadPagerAdapter extends FragmentPagerBase {

	final DownloadManagerActivity activity;
	
	public DownloadPagerAdapter(DownloadManagerActivity activity, FragmentManager fm) {
		super(fm);
		
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

}
