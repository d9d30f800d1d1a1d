/*
 * Starts installation of a downloaded package from the style 0 list. The path is the download
 * directory, a slash, the stored file name and .apk, so the name game gives downloadPath/game.apk.
 */
package com.seldenia.layou.adapter;

import android.view.View;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.util.AppIntentUtil;

/**
 * 启动安装程序监听器
 */
final class Style0InstallClickListener implements View.OnClickListener {
	
	private final String fileName;
	
	// 构造器指定安装包文件名（不含目录和扩展名）
	Style0InstallClickListener(FragmentStyle0_ListAdapter parent, String file) {
		this.adapter = parent;
		this.fileName = file;
	}
	
	@Override
	public final void onClick(View v) {
		AppIntentUtil.installApk(adapter.mContext, AppConfig.getDownloadPath() + "/" + fileName + ".apk");
	}
	
	// 隐藏适配器引用
	private final FragmentStyle0_ListAdapter adapter;
	
}
