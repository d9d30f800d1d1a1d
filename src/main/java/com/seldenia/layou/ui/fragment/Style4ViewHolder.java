/*
 * Holds the views of a row that shows two items side by side: each half has an image, title,
 * update text, container and info view; it has no behaviour of its own.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class Style4ViewHolder {
	final Fragment_DisplayStyle4 fragment;
	ImageView imageView;
	TextView titleView;
	TextView updateView;
	View containerView;
	View leftInfoView;
	ImageView rightImageView;
	TextView rightTitleView;
	TextView rightUpdateView;
	View rightContainerView;
	View rightInfoView;

	Style4ViewHolder(Fragment_DisplayStyle4 fragment) {
		this.fragment = fragment;
	}
}
