/*
 * Holds one row's view references and the adapter that created it, so a recycled row can be
 * refilled without repeated view lookups.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

final class CollectViewHolder {
	View contentView;
	ImageView icon;
	TextView nameText;
	TextView sizeText;
	TextView downloadCountText;
	TextView categoryText;
	RatingBar ratingBar;
	ImageView badge;
	ImageView statusIcon;
	View actionView;
	View divider;
	TextView progressText;
	ProgressBar progressBar;
	TextView stateText;
	TextView rankText;

	/**
	 * Fixed at construction, so each holder stays tied to a single adapter instance.
	 */
	final CollectAdapter adapter;

	CollectViewHolder(CollectAdapter adapter) {
		this.adapter = adapter;
	}

}
