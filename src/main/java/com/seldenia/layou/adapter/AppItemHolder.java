/*
 * Caches one list row's child views so AppManagerUpdateListAdapter.getView looks them up once per
 * inflated row; the adapter stores the holder as the row view's tag and reuses it when the row is
 * recycled.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class AppItemHolder {

	final AppManagerUpdateListAdapter adapter;

	AppItemHolder(AppManagerUpdateListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	ImageView statusIcon;

	TextView statusText;

	TextView nameText;

	TextView versionText;

	TextView sizeText;

	TextView speedText;

	View actionView;

	View itemView;

	ProgressBar progressBar;

	TextView progressStateText;

	View selectedView;

	View updateButton;

	View cancelButton;

	View deleteButton;

	TextView noteText;

	View noteContainer;
	TextView sourceText;
	TextView apkSizeText;
	TextView extraText;
}
