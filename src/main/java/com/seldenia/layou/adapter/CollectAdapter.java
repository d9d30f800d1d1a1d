/*
 * Binds a list of AppNode items to collect_list_item rows, inflating a row only when no recycled
 * view is passed in and caching its child views in a CollectViewHolder stored as the row's tag.
 * The item's sortIndex picks how the row is filled. A value of 0 fills the full row: name, size,
 * rating, download count, logo and a download action. A value of 2 shows only a badge image, and
 * any other value binds nothing. A tap on a full row's divider goes to a CollectItemClickListener,
 * which reaches the owning CollectActivity through the activity field.
 */
package com.seldenia.layou.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.CollectActivity;
import com.seldenia.layou.model.AppNode;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 收藏列表Adapter.
 */
public class CollectAdapter extends BaseColumnAdapter {
	/**
	 * Kept so CollectItemClickListener can read the activity's loading flag and call its
	 * removeItem.
	 */
	CollectActivity activity;

	public CollectAdapter(CollectActivity activity,
			ArrayList<AppNode> datas, ImageLoader imageLoader,
			DisplayImageOptions options,
			ImageLoadingListener imageLoadingListener, ListView listView) {
		// The base class receives the application context, so inflation and string lookups here
		// use it rather than the activity.
		super(activity.getApplicationContext(), datas, imageLoader, options, imageLoadingListener);
		this.activity = activity;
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
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectViewHolder holder = null;
		if (convertView == null) {
			holder = new CollectViewHolder(this);
			convertView = LinearLayout.inflate(mContext,
					R.layout.collect_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.stateText = (TextView) convertView.findViewById(R.id.state);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rating_bar);
			holder.badge = (ImageView) convertView.findViewById(R.id.icon_des);
			holder.actionView = convertView.findViewById(R.id.layout_AddImage);

			holder.categoryText = (TextView) convertView
					.findViewById(R.id.category);
			holder.sizeText = (TextView) convertView.findViewById(R.id.size);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.status);
			holder.rankText = (TextView) convertView.findViewById(R.id.rank);
			holder.divider = convertView.findViewById(R.id.devider);
			holder.contentView = convertView
					.findViewById(R.id.layout_plus_content);
			holder.downloadCountText = (TextView) convertView
					.findViewById(R.id.download_count);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.progress_text);
			convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}
		AppNode data = mDatas.get(position);
		// A full row: the badge is hidden and the action area shown, undoing whatever a recycled
		// badge row had set.
		if (data.sortIndex == 0) {
			holder.badge.setVisibility(View.GONE);
			holder.actionView.setVisibility(View.VISIBLE);
			holder.nameText.setText(data.versionCode);
			holder.categoryText.setText(data.appSize + "M");
			holder.ratingBar.setRating(data.rating);
			// Counts below 10000 are printed as they are through download_size. Larger counts are
			// divided by 10000 and printed through download_size_fm with pattern "0", which keeps
			// no decimals. For example, 123456 becomes 12.3456 and prints as 12.
			if (data.quality < 10000) {
				holder.sizeText.setText(String.format(
						mContext.getString(R.string.download_size), data.quality));
			} else {
				float f = data.quality;
				DecimalFormat df = new DecimalFormat();
				String style = "0";
				df.applyPattern(style);
				holder.sizeText.setText(String.format(
						mContext.getString(R.string.download_size_fm),
						df.format(f / 10000)));
			}
			mImageLoader.displayImage(data.bigLogoName, holder.icon, mOptions,
					mImageLoadingListener);
			// The item rides on the view's tag, so the shared mOnInfoClickListener from the base
			// class can be given the item when that view is tapped.
			holder.contentView.setTag(data);
			holder.contentView.setOnClickListener(mOnInfoClickListener);
			// A new listener is created on every bind, so it captures this row's current item and
			// position rather than those of the recycled view's previous item.
			holder.divider.setOnClickListener(new CollectItemClickListener(this, data, position));
			holder.statusIcon.setImageResource(R.drawable.download);
			holder.rankText.setText(R.string.download);
		} else if (data.sortIndex == 2) {
			// Badge-only row: the action area is hidden, and the logo loads into the badge, which
			// also carries the item as its tag for the info click.
			holder.badge.setVisibility(View.VISIBLE);
			holder.actionView.setVisibility(View.GONE);
			mImageLoader.displayImage(data.bigLogoName, holder.badge, mOptions);
			holder.badge.setTag(data);
			holder.badge.setOnClickListener(mOnInfoClickListener);
		}

		return convertView;
	}

}
