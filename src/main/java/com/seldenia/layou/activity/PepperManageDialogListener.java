/*
 * On click, clears the activity's firstLoad flag and then shows managed dialog 0.
 */
package com.seldenia.layou.activity;

import android.view.View;

final class PepperManageDialogListener implements View.OnClickListener {

	final PepperManageActivity activity;
	
	PepperManageDialogListener(PepperManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.firstLoad = false;
		activity.showDialog(0);
	}
}
