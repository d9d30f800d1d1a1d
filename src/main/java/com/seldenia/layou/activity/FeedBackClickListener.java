/*
 * Keeps the feedback activity it was built with and passes it to the static submit routine on
 * every click, whatever view was clicked.
 */
package com.seldenia.layou.activity;

import android.view.View;

/**
 * Forwards submit clicks to FeedBackActivity.submitFeedback.
 */
final class FeedBackClickListener implements View.OnClickListener {

	final FeedBackActivity activity;
	
	FeedBackClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		FeedBackActivity.submitFeedback(activity);
	}

}
