/*
 * Binds the owning fragment's otherItems list to list rows, one AppNode per row. Image loader,
 * options and listener are read from the owning Fragment_DisplayStyle3, so after that fragment
 * calls notifyDataSetChanged the rows reflect its current list. Each row view is inflated once and
 * keeps a Style3ViewHolder in its tag, so recycled views skip the findViewById lookups.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.util.SizeFormatter;

public class Fragment_DisplayStyle3$Style3_Adapter extends BaseAdapter
{
	final Fragment_DisplayStyle3 fragment;

	public Fragment_DisplayStyle3$Style3_Adapter(Fragment_DisplayStyle3 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int getCount()
	{
		return fragment.otherItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return fragment.otherItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Style3ViewHolder holder = null;

		// A recycled view without a tag is handled like no view at all and inflated anew, so the
		// cast in the else branch only sees views this adapter tagged.
		if (convertView == null || convertView.getTag() == null)
		{
			holder = new Style3ViewHolder(fragment);
			convertView = View.inflate(fragment.getActivity(), R.layout.adapter_fragment_style3_list_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.ImageView);
			holder.titleView = (TextView) convertView.findViewById(R.id.Title);
			holder.sizeView = (TextView) convertView.findViewById(R.id.Size);
			holder.updateView = (TextView) convertView.findViewById(R.id.Update);
			holder.descView = (TextView) convertView.findViewById(R.id.Desc);
			holder.containerView = convertView.findViewById(R.id.Container);
			convertView.setTag(holder);
		} else
		{
			holder = (Style3ViewHolder) convertView.getTag();
		}

		AppNode item = fragment.otherItems.get(position);

		holder.containerView.setVisibility(View.VISIBLE);
		holder.titleView.setText(item.versionCode);
		holder.descView.setText(item.remark);
		holder.sizeView.setText(SizeFormatter.formatSize(item.category));
		// The update text is the text_number string, then the raw updateFlag, then text_paragraph,
		// joined with no spaces.
		holder.updateView.setText(fragment.getString(R.string.text_number) + item.updateFlag
				+ fragment.getString(R.string.text_paragraph));
		// The logo loads asynchronously through the fragment's shared image loader, into the
		// holder's ImageView of the recycled row.
		fragment.imageLoader.displayImage(item.smallLogoName, holder.imageView, fragment.imageOptions,
				fragment.imageListener);

		return convertView;
	}
}
