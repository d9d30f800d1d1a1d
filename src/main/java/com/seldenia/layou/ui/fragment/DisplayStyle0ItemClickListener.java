/*
 * Sends taps on the style-0 grid to the hosting activity, which opens the catalog for the tapped
 * entry.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.seldenia.layou.model.AppNode;

final class DisplayStyle0ItemClickListener implements AdapterView.OnItemClickListener {
	final Fragment_DisplayStyle0 style;

	DisplayStyle0ItemClickListener(Fragment_DisplayStyle0 style) {
		this.style = style;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tap position indexes gridItems directly, so the grid's adapter must show that same
		// list in the same order.
		AppNode item = (AppNode) style.gridItems.get(position);
		style.activity.openCatalog(item);
	}
}
