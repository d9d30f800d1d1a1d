/*
 * Binds a list of AppNode items into grid cells, each showing the item's versionCode text and its
 * bigLogoName image loaded through the shared ImageLoader. Cells are recycled through a holder
 * kept in the view tag. Position 0's image is treated specially: the adapter remembers which
 * ImageView last received it and skips reloading into that same view until the data changes.
 * notifyDataSetChanged and getView share that state through isFirstOrNotify and mFirstImageView.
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
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

import java.util.ArrayList;

public class FragmentStyle0_GridAdapter
		extends
			BaseColumnAdapter {
    /**
     * Stays true until position 0's image has been requested, and again after every
     * notifyDataSetChanged.
     */
    private boolean isFirstOrNotify = true;
    /** The cell image view that currently shows position 0's image. */
    private ImageView mFirstImageView;
	public FragmentStyle0_GridAdapter(Context context,
			ArrayList<AppNode> datas, ImageLoader imageLoader,
			DisplayImageOptions options, ImageLoadingListener l) {
		// The same options go to the base class and into mRoundCornerOptions, which every cell
		// load uses; setmRoundCornerOptions can swap them later.
		super(context, datas, imageLoader, options, l);
		setmRoundCornerOptions(options);
	}
	private DisplayImageOptions mRoundCornerOptions;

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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Style0GridViewHolder holder = null;
		// Inflate and look up views only for a new cell; a recycled cell brings its holder back
		// through the tag.
		if (convertView == null) {
			holder = new Style0GridViewHolder(this);
			convertView = LinearLayout.inflate(mContext,
					R.layout.main_item_center_grid, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iconView);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.versionView);
			convertView.setTag(holder);
		} else {
			holder = (Style0GridViewHolder) convertView.getTag();
		}
		
		AppNode data = mDatas.get(position);
		// A null versionCode shows as empty text instead of reaching setText as null.
		holder.titleView.setText(data.versionCode != null ? data.versionCode : "");
		if(position!=0){
			// The view that held position 0's image now shows another item, so forget it;
			// otherwise a later call for position 0 on this view would skip the load.
			if(holder.imageView == mFirstImageView){
				mFirstImageView = null;
			}
			mImageLoader.displayImage(data.bigLogoName, holder.imageView,
					mRoundCornerOptions, mImageLoadingListener);
		}else{
			// the first item's image is only loaded once per cell until the data changes
			if(isFirstOrNotify || holder.imageView != mFirstImageView){
				// Example: first call for position 0 on view A loads and records A; a second call
				// on A with the flag false skips; a call on view B loads again.
				isFirstOrNotify = false;
				mFirstImageView = holder.imageView;
				mImageLoader.displayImage(data.bigLogoName, holder.imageView,
						mRoundCornerOptions, mImageLoadingListener);
			}
		}
		
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Reset before the base notification so the rebind that follows reloads position 0's image
		// even into the same view.
		isFirstOrNotify = true;
		super.notifyDataSetChanged();
	}

	public void setmRoundCornerOptions(DisplayImageOptions mRoundCornerOptions) {
		this.mRoundCornerOptions = mRoundCornerOptions;
	}
}
