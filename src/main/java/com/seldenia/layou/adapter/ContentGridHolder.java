/*
 * Holds the image and title views of one grid cell for FragmentContentDetailGridAdapter, together
 * with the AppNode shown in that cell.
 */
package com.seldenia.layou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.seldenia.layou.model.AppNode;

/**
 * 内容展示的GridView holder
 */
public final class ContentGridHolder {
	
	ImageView imageView;
	
	TextView titleView;
	
	/** 关联的AppNode */
	public AppNode catalog;
	
	public ContentGridHolder(FragmentContentDetailGridAdapter out) {
		this.adapter = out;
	}

	
	// 隐藏适配器引用
	@SuppressWarnings("unused")
	private final FragmentContentDetailGridAdapter adapter;

}
