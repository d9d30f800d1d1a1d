/*
 * Lists CatalogItem records, one item_pepper_manage row each, and reuses a PepperManageViewHolder
 * kept in each row's tag. Item ids are the row positions.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.model.CatalogItem;
import com.seldenia.layou.util.SizeFormatter;

import java.util.ArrayList;

public class PepperManageAdapter extends BaseAdapter {

	private ArrayList<CatalogItem> mPepperList;
	private Context mContext;

	public PepperManageAdapter(Context context,
			ArrayList<CatalogItem> pepperList) {
		mContext = context;
		mPepperList = pepperList;
	}

	@Override
	public int getCount() {
		return mPepperList.size();
	}

	@Override
	public Object getItem(int position) {
		return mPepperList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PepperManageViewHolder holder;
		if (convertView == null) {
			holder = new PepperManageViewHolder(this);
			convertView = LinearLayout.inflate(mContext,
					R.layout.item_pepper_manage, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_folder_name);
			holder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
			holder.versionView = (TextView) convertView
					.findViewById(R.id.tv_version_add_or_dwindle);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (PepperManageViewHolder) convertView.getTag();
		}
		// Binding runs on every call, fresh or recycled, and overwrites all four text views.
		CatalogItem item = mPepperList.get(position);
		holder.nameView.setText(SizeFormatter.format(item.itemUrl));
		holder.sizeView.setText(item.itemName);
		// itemSize picks the sign put before itemId: 0 gives "+" and 1 gives "-", so itemId 5
		// shows "+5" or "-5". Any other itemSize shows an empty string.
		String version = "";
		if (item.itemSize == 0) {
			version = "+" + item.itemId;
		} else if (item.itemSize == 1) {
			version = "-" + item.itemId;
		}

		holder.versionView.setText(version);
		// Concatenating with an empty string makes itemType text, so the CharSequence form of
		// setText is used and the value is never read as a resource id.
		holder.statusView.setText(item.itemType + "");
		return convertView;
	}

}
