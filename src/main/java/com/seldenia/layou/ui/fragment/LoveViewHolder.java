/*
 * Holds the views of one row in ContentLoveFragment's list, plus a reference back to that
 * fragment.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class LoveViewHolder {

	TextView tagText;

	RatingBar starBar;

	TextView nameText;

	ImageView gameImage;

	ImageView bannerImage;

	View itemLayout;

	final ContentLoveFragment fragment;

	LoveViewHolder(ContentLoveFragment fragment) {
		this.fragment = fragment;
	}
}
