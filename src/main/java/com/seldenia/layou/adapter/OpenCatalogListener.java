/*
 * Opens ContentActivity for one AppNode when an entry in the download list is clicked.
 */
package com.seldenia.layou.adapter;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.model.AppNode;

final class OpenCatalogListener implements View.OnClickListener {
	
	private final AppNode catalog;
	
	OpenCatalogListener(DownloadManagerListAdapter out, AppNode catalog) {
		this.adapter = out;
		this.catalog = catalog;
	}
	
	/**
	 * 点击具体内容时打开内容详情页
	 * 
	 * @param v
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.mContext, ContentActivity.class);
		// The node is sent twice: its nodeName under nodeid and the whole object under catalog.
		// putExtra only accepts the object because AppNode is Parcelable or Serializable.
		intent.putExtra("nodeid", catalog.nodeName);
		// 通过catalog直接传递节点信息
		intent.putExtra("catalog", catalog);

		adapter.mContext.startActivity(intent);
	}
	
	// 隐藏适配器引用
	private final DownloadManagerListAdapter adapter;
	
}
