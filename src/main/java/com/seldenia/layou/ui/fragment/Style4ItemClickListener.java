package com.seldenia.layou.ui.fragment;

import android.view.View;

import com.seldenia.layou.model.AppNode;

/**
 * Opens the item that the clicked half of a row carries in its tag.
 */
final class Style4ItemClickListener implements View.OnClickListener {
	final Fragment_DisplayStyle4 fragment;

	Style4ItemClickListener(Fragment_DisplayStyle4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.activity.openCatalog((AppNode) v.getTag());
	}
}
