/*
 * Caches the text, rating, progress and image widgets of one style 0 list row, so
 * FragmentStyle0_ListAdapter finds them once per inflated row. Style0DownloadClickListener
 * receives the holder and passes it to the adapter's downloadStateControl with the row's task.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 样式0列表项缓存
 */
final class Style0ListHolder {
	
	ImageView iconView;
	
	TextView titleView;
	
	TextView sizeView;
	
	RatingBar ratingBar;
	
	TextView versionView;
	
	TextView dateView;
	
	TextView downloadsView;
	
	TextView speedView;
	
	TextView stateView;
	
	ProgressBar progressBar;
	
	TextView progressText;
	
	ImageView imageViewB;
	
	ImageView imageViewC;
	
	ImageView imageViewD;
	
	View viewA;
	
	View viewB;
	
	View viewC;
	
	Style0ListHolder(FragmentStyle0_ListAdapter parent) {
		this.adapter = parent;
	}
	
	// 隐藏适配器引用
	private final FragmentStyle0_ListAdapter adapter;
	
}
