/*
 * Caches the widgets of one system message row: title, summary and expandable date text, the
 * toggle marker, read-state icon, TOP flag image and background layout.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 系统消息列表Item WIDGET 缓存
 */
final class SysNewsHolder {

	TextView titleView;
	
	TextView dateView;

	TextView summaryView;

	View contentView;
	
	View toggleView;
	
	ImageView statusIcon;
	
	ImageView imageView;

	LinearLayout background;

	SysNewsHolder(SysNewsAdapter activity) {
		this.adapter = activity;
	}

	// 隐藏适配器引用
	private final SysNewsAdapter adapter;

}
