package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the game's video, the detail's videourl, in whatever app views that address.
 */
final class LogoClickListener implements View.OnClickListener {

	final ContentDetailFragment fragment;
	private final String url;

	LogoClickListener(ContentDetailFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
