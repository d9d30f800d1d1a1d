package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.activity.ContentDevMoreGameActivity;

/**
 * Opens the developer's other games. The developer is passed under the "developer" key from
 * contentInfo.gameDate.
 */
final class DevMoreGameClickListener implements View.OnClickListener {

	final ContentDetailFragment fragment;

	DevMoreGameClickListener(ContentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(fragment.activity, ContentDevMoreGameActivity.class);
		intent.putExtra("developer", fragment.contentInfo.gameDate);
		fragment.activity.startActivity(intent);
	}
}
