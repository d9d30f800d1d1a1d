/*
 * Closes the owning image browser activity when the clicked view is an ImageView, and ignores
 * clicks on any other kind of view.
 */
package com.seldenia.layou.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 点击图片时关闭大图浏览页的监听类
 */
final class ImageCloseListener implements android.view.View.OnClickListener {

	/**
	 * 所属的大图浏览页
	 */
	final ContentImageBowserActivity activity;

	ImageCloseListener(ContentImageBowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v instanceof ImageView) {
			activity.finish();
		}
	}
}
