/*
 * Holds one list row's cover, title, size, update, description and container views together with
 * the fragment; it has no behaviour of its own.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class Style3ViewHolder {
	final Fragment_DisplayStyle3 fragment;
	ImageView imageView;
	TextView titleView;
	TextView sizeView;
	TextView updateView;
	TextView descView;
	View containerView;

	Style3ViewHolder(Fragment_DisplayStyle3 fragment) {
		this.fragment = fragment;
	}
}
