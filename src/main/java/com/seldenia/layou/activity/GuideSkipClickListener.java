/*
 * Click handler for GuideActivity that answers any click by calling navigateAfterDelay; the view
 * argument is not used.
 */
package com.seldenia.layou.activity;

import android.view.View;

final class GuideSkipClickListener implements View.OnClickListener {

	// Instance Variables ----------------------------------------------------
	final GuideActivity activity;

	// Constructors ----------------------------------------------------------
	GuideSkipClickListener(final GuideActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final View view) {
		activity.navigateAfterDelay();
	}

}
