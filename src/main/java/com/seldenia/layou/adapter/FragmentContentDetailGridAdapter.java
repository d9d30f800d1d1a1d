/*
 * Binds AppNode items to grid cells that show a logo and a title. An inflated cell is reused
 * through a ContentGridHolder kept as its tag, and the holder also records which item the cell
 * currently shows.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

import java.util.ArrayList;

/**
 * 内容详情 grid Adapter
 */
public class FragmentContentDetailGridAdapter extends BaseColumnAdapter {

	public FragmentContentDetailGridAdapter(Context context,
			ArrayList<AppNode> data, ImageLoader imageLoader,
			DisplayImageOptions options) {
		// Uses the base constructor without an image loading listener.
		super(context, data, imageLoader, options);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentGridHolder holder = null;
		if (convertView == null) {
			holder = new ContentGridHolder(this);
			convertView = LinearLayout.inflate(mContext,
					R.layout.fragment_coustoms_detail_grid_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.grid_coustoms_detail_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.grid_coustoms_detail_text);

			convertView.setTag(holder);
		} else {
			holder = (ContentGridHolder) convertView.getTag();
		}
		AppNode data = mDatas.get(position);

		// The holder points at the item bound now, so anything reading it from a recycled cell
		// sees the current item.
		holder.catalog = data;

		// A null versionCode shows an empty title, so a recycled cell does not keep the previous
		// item's text.
		holder.titleView.setText(data.versionCode != null ? data.versionCode
				: "");

		mImageLoader.displayImage(data.bigLogoName, holder.imageView, mOptions);

		return convertView;
	}

}
