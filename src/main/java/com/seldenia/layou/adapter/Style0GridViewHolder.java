/*
 * Caches the image and title views of one style 0 grid cell and keeps a reference to its
 * FragmentStyle0_GridAdapter.
 */
package com.seldenia.layou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 样式0 GridView项缓存
 */
final class Style0GridViewHolder {
	
	ImageView imageView;
	
	TextView titleView;
	
	Style0GridViewHolder(FragmentStyle0_GridAdapter parent) {
		this.adapter = parent;
	}
	
	// 隐藏适配器引用
	private final FragmentStyle0_GridAdapter adapter;
	
}
