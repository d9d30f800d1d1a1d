/*
 * Caches the widgets of one row in the download manager list, so DownloadManagerListAdapter looks
 * them up once per inflated row rather than on every bind.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载列表Item WIDGET 缓存
 */
final class DownloadViewHolder {
	
	TextView nameView;
	
	TextView sizeView;
	
	TextView versionView;
	
	TextView speedView;
	
	ImageView statusIcon;
	
	TextView stateView;
	
	ImageView iconView;
	
	ProgressBar progressBar;
	
	TextView progressText;
	
	View layoutA;
	
	View layoutB;
	
	View layoutC;
	
	View layoutD;
	
	View layoutE;
	
	View layoutF;
	
	DownloadViewHolder(DownloadManagerListAdapter out) {
		this.adapter = out;
	}
	
	// 隐藏适配器引用
	private final DownloadManagerListAdapter adapter;
	
}
