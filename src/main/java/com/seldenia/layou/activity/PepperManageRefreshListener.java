/*
 * Passes the activity it was built with to the date-range query on every click. The clicked view
 * is not used.
 */
package com.seldenia.layou.activity;

import android.view.View;

/**
 * Delegates to the static PepperManageActivity.queryByDateRange.
 */
final class PepperManageRefreshListener implements View.OnClickListener {

	final PepperManageActivity activity;
	
	PepperManageRefreshListener(PepperManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PepperManageActivity.queryByDateRange(activity);
	}
}
