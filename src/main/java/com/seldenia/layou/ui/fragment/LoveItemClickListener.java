/*
 * Click listener that takes the AppNode stored as the clicked view's tag. It opens ContentActivity
 * with that node's nodeName under "nodeid" and the node itself under "catalog".
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.activity.ContentActivity;
import com.seldenia.layou.model.AppNode;

final class LoveItemClickListener implements View.OnClickListener {

	final ContentLoveFragment fragment;

	LoveItemClickListener(ContentLoveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The row's tag must be an AppNode; another type throws ClassCastException here.
		AppNode catalog = (AppNode)view.getTag();
		Intent nodeIntent = new Intent(fragment.activity, ContentActivity.class);
		nodeIntent.putExtra("nodeid", catalog.nodeName);
		nodeIntent.putExtra("catalog", catalog);
		fragment.startActivity(nodeIntent);
	}
}
