/*
 * List adapter for SearchActivity's results that holds its own AppNode list and inflates a new row
 * for each position. Each row is tagged with its AppNode for SearchItemClickListener, and its
 * images load through the activity's imageLoader in one of two layouts chosen by yPosition.
 */
package com.seldenia.layou.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

import java.util.ArrayList;

final class SearchResultAdapter extends BaseAdapter {

	// Instance Variables ----------------------------------------------------
	final SearchActivity activity;

	// Private Instance Variables --------------------------------------------
	private ArrayList<AppNode> items;
	/**
	 * One listener instance is shared by every banner and icon load of this adapter.
	 */
	private SimpleImageLoadingListener imageListener;

	// Constructors ----------------------------------------------------------
	private SearchResultAdapter(final SearchActivity activity) {
		this.activity = activity;
		items = new ArrayList<AppNode>();
		imageListener = new SearchImageLoadingListener(this);
	}

	/**
	 * The byte argument is ignored; this package-level constructor only forwards to the private
	 * one.
	 */
	SearchResultAdapter(final SearchActivity activity, final byte unused) {
		this(activity);
	}

	// BaseAdapter -----------------------------------------------------------
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(final int index) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(final int position, final View cachedView, final ViewGroup parent) {
		final AppNode item = items.get(position);
		// cachedView is never reused; a new row is inflated on each call.
		View view = null;

		if (item.yPosition == 1) {
			view = LinearLayout.inflate(activity, R.layout.search_result_item2, null);
		} else {
			view = LinearLayout.inflate(activity, R.layout.search_result_item, null);
		}

		view.setTag(item);

		final TextView textView = (TextView) view.findViewById(R.id.title);
		textView.setText(item.versionCode);

		final ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		// When yPosition is 1, only the small icon loads, with no listener. Otherwise the banner
		// always loads, and the icon loads only when smallLogoName is non-null.
		if (item.yPosition == 1) {
			activity.imageLoader.displayImage(item.smallLogoName, iconView, activity.displayOptions, null);
		} else {
			final ImageView bannerView = (ImageView) view.findViewById(R.id.banner);
			activity.imageLoader.displayImage(item.bigLogoName, bannerView, activity.displayOptions, imageListener);
			if (item.smallLogoName != null) {
				activity.imageLoader.displayImage(item.smallLogoName, iconView, activity.displayOptions, imageListener);
			}
		}

		if (item.depth == 1) {
			textView.setTextColor(Color.BLACK);
		} else {
			textView.setTextColor(Color.WHITE);
		}

		return view;
	}

	// SearchResultAdapter ---------------------------------------------------
	public final void setItems(final ArrayList<AppNode> items) {
		// The list is copied into this adapter's own list; the caller must notify the adapter for
		// the view to refresh.
		this.items.clear();
		this.items.addAll(items);
	}
}
