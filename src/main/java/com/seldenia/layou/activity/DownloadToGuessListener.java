/*
 * Click handler that opens GuessFavoriteActivity from the download manager and replaces the
 * default transition with a slide-left animation pair.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.R;

final class DownloadToGuessListener implements View.OnClickListener {

	final DownloadManagerActivity activity;
	
	DownloadToGuessListener(DownloadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity, GuessFavoriteActivity.class);
		activity.startActivity(intent);
		// Called after startActivity so that the animations apply to this transition.
		activity.overridePendingTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_left_out);
	}

}
