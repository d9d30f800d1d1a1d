/*
 * Supplies rows for a list of SubTitle entries, inflating fragment_achieve_item once per recycled
 * row and keeping its title and icon views in an AchieveItemViewHolder stored as the view tag. The
 * inflation context and the colour markup both come from the owning AchieveAdapter.
 */
package com.seldenia.layou.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.model.SubTitle;

import java.util.ArrayList;

final class AchieveListAdapter extends BaseAdapter {

	public AchieveListAdapter(AchieveAdapter out, ArrayList<SubTitle> items) {
		this.adapter = out;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		AchieveItemViewHolder holder = null;
		// A null view means no row can be recycled, so the layout is inflated and its views are
		// looked up once; otherwise the holder saved in the tag is reused.
		if (view == null) {
			holder = new AchieveItemViewHolder(this);
			view = LinearLayout.inflate(adapter.mContext, R.layout.fragment_achieve_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.achieve_item_title);
			holder.iconView = (ImageView) view.findViewById(R.id.achieve_folder_index_img);
			view.setTag(holder);
		} else {
			holder = (AchieveItemViewHolder) view.getTag();
		}

		SubTitle item = items.get(position);
		String text = item.text;
		// Only level 1 entries go through analyColor, are parsed as HTML and show the icon. Every
		// other level shows the raw text and hides the icon, so a recycled row never keeps the
		// previous row's icon.
		if (item.level == 1) {
			holder.titleView.setText(Html.fromHtml(adapter.analyColor(text)));
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.titleView.setText(text);
			holder.iconView.setVisibility(View.GONE);
		}

		return view;
	}

	private ArrayList<SubTitle> items;

	// 隐藏适配器引用
	private final AchieveAdapter adapter;

}
