/*
 * Item-click handler for SearchActivity's history list that puts the clicked entry's text into the
 * search box and runs the search.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SearchHistoryClickListener implements AdapterView.OnItemClickListener {

	// Instance Variables ----------------------------------------------------
	final SearchActivity activity;

	// Constructors ----------------------------------------------------------
	SearchHistoryClickListener(final SearchActivity activity) {
		this.activity = activity;
	}

	// OnItemClickListener ---------------------------------------------------
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// The row view must be a TextView. The input method is committed before the text is
		// replaced, and onSearch then runs with no view.
		activity.commitInputMethod();
		activity.searchInput.setText(((TextView) view).getText());
		activity.onSearch(null);
	}
}
