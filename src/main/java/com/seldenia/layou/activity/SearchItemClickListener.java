/*
 * Item-click handler for search results that opens the catalog for the clicked row.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seldenia.layou.model.AppNode;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

	// Instance Variables ----------------------------------------------------
	final SearchActivity activity;

	// Constructors ----------------------------------------------------------
	SearchItemClickListener(final SearchActivity activity) {
		this.activity = activity;
	}

	// OnItemClickListener ---------------------------------------------------
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// The tag is the AppNode that SearchResultAdapter.getView stores on each row; a row
		// without that tag would throw here.
		activity.openCatalog((AppNode) view.getTag());
	}
}
