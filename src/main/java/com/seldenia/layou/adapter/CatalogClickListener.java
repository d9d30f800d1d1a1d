/*
 * Opens ContentActivity for a subcategory when clicked: the stored string is parsed by
 * AppNode.parseJson only at click time, and the node and its name are put into the intent.
 */
package com.seldenia.layou.adapter;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.model.AppNode;

/** 下级栏目点击回调函数类 */
final class CatalogClickListener implements View.OnClickListener {
	/** 持有更新列表适配器引用 */
	final AppManagerUpdateListAdapter adapter;
	/** 可解析为下级栏目对象的字符串 */
	private final String catalogKey;

	/**
	 * 初始化
	 * 
	 * @param adapter
	 *            应用管理更新列表适配器
	 * @param catalogKey
	 *            可解析为下级栏目对象的字符串
	 */
	CatalogClickListener(AppManagerUpdateListAdapter adapter,
			String catalogKey) {
		// catalogKey is kept unparsed, so a string that cannot be parsed only surfaces when the
		// row is clicked.
		this.adapter = adapter;
		this.catalogKey = catalogKey;
	}

	/** 事件回调函数 */
	public final void onClick(View v) {
		// 解析字符串返回栏目
		AppNode node = AppNode.parseJson(this.catalogKey);
		// 意图连接内容浏览
		Intent intent = new Intent(adapter.mContext, ContentActivity.class);
		// The node's nodeName goes under the key nodeid and the whole node under catalog, which
		// for putExtra requires AppNode to be Parcelable or Serializable.
		intent.putExtra("nodeid", node.nodeName);
		intent.putExtra("catalog", node);
		adapter.mContext.startActivity(intent);
	}
}
