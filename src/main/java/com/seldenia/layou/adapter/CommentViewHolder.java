/*
 * Holds public references to one row's icon, title, name, content, count and date views and rating
 * bar, plus the CommentAdapter it was created for.
 */
package com.seldenia.layou.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 列表用ViewHolder
 */
public final class CommentViewHolder {
	final CommentAdapter adapter;

	public ImageView iconView;
	public TextView titleView;
	public TextView nameView;
	public TextView contentView;
	public TextView countView;
	public TextView dateView;
	public RatingBar ratingBar;
	public CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}

}
