package com.seldenia.layou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holds one row's views, kept as the row's tag so they are not looked up again on reuse.
 */
final class LoveViewHolder {

	TextView subtitleText;

	RatingBar ratingBar;

	TextView titleText;

	ImageView avatarImage;

	ImageView coverImage;

	View itemView;

	final ContentLoveFragment fragment;

	LoveViewHolder(ContentLoveFragment fragment) {
		this.fragment = fragment;
	}
}
