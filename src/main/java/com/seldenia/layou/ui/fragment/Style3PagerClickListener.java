package com.seldenia.layou.ui.fragment;

import android.view.View;

/**
 * A click on a banner card's cover opens the card shown.
 */
final class Style3PagerClickListener implements View.OnClickListener {
	final Fragment_DisplayStyle3 fragment;

	Style3PagerClickListener(Fragment_DisplayStyle3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.activity.openCatalog(fragment.pagerView.getItems().get(fragment.pagerView.getCurrentItem()));
	}
}
