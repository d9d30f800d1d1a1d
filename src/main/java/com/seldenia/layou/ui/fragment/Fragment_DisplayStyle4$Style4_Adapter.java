/*
 * Lays allItems out two per row: row p shows item 2p on the left and item 2p+1 on the right, each
 * with a logo, title and update text. Data and image settings come from the owning
 * Fragment_DisplayStyle4. Taps on either half's info view go to one listener supplied through
 * setOnItemClickListener, and that listener finds the item in the view's tag. View holders are
 * kept in the row view's tag, so recycled rows skip the lookups.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppNode;

public class Fragment_DisplayStyle4$Style4_Adapter extends BaseAdapter
{
	/**
	 * This listener is shared by both halves of every row. Rows bound before it is set keep
	 * whatever value was stored then.
	 */
	private View.OnClickListener mOnInfoClickListener;

	final Fragment_DisplayStyle4 fragment;

	public Fragment_DisplayStyle4$Style4_Adapter(Fragment_DisplayStyle4 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int getCount()
	{
		int size = fragment.allItems.size();
		// Rounds up so that an odd count still gets a last, half-filled row. For example, 5 items
		// give (5+1)/2 = 3 rows, 4 give 2, and 0 give 0.
		size = (size + 1) / 2;
		return size;
	}

	@Override
	public Object getItem(int position)
	{
		return fragment.allItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Style4ViewHolder holder = null;

		if (convertView == null || convertView.getTag() == null)
		{
			holder = new Style4ViewHolder(fragment);
			convertView = View.inflate(fragment.getActivity(), R.layout.adapter_fragment_style4_list_item, null);

			holder.imageView = (ImageView) convertView.findViewById(R.id.ImageView);
			holder.titleView = (TextView) convertView.findViewById(R.id.Title);
			holder.updateView = (TextView) convertView.findViewById(R.id.Update);
			holder.containerView = convertView.findViewById(R.id.Container);
			holder.leftInfoView = convertView.findViewById(R.id.InfoView);

			holder.rightImageView = (ImageView) convertView.findViewById(R.id.RightImageView);
			holder.rightTitleView = (TextView) convertView.findViewById(R.id.RightTitle);
			holder.rightUpdateView = (TextView) convertView.findViewById(R.id.RightUpdate);
			holder.rightContainerView = convertView.findViewById(R.id.RightContainer);
			holder.rightInfoView = convertView.findViewById(R.id.RightInfoView);

			convertView.setTag(holder);
		} else
		{
			holder = (Style4ViewHolder) convertView.getTag();
		}

		// The row count guarantees that the left item exists. For example, row 2 of 5 items reads
		// index 4.
		AppNode item1 = fragment.allItems.get(position * 2);

		// When sortIndex is 2, the slot is hidden rather than bound.
		if (item1.sortIndex != 2)
		{
			holder.containerView.setVisibility(View.VISIBLE);

			// The item goes into the info view's tag so the shared click listener can tell which
			// item was tapped.
			holder.leftInfoView.setTag(item1);
			holder.leftInfoView.setOnClickListener(mOnInfoClickListener);
			holder.titleView.setText(item1.versionCode);
			holder.updateView.setText(String.valueOf(item1.updateFlag));
			fragment.imageLoader.displayImage(item1.bigLogoName, holder.imageView, fragment.imageOptions,
					fragment.imageListener);
		} else
		{
			holder.containerView.setVisibility(View.INVISIBLE);
		}

		// The right half is bound only when index 2p+1 exists. For row 2 of 5 items, index 5 is
		// past the end, so the half is hidden. INVISIBLE keeps the half's space in the row.
		if (fragment.allItems.size() > position * 2 + 1)
		{
			AppNode item2 = fragment.allItems.get(position * 2 + 1);

			if (item2.sortIndex != 2)
			{
				holder.rightContainerView.setVisibility(View.VISIBLE);

				holder.rightInfoView.setTag(item2);
				holder.rightInfoView.setOnClickListener(mOnInfoClickListener);
				holder.rightTitleView.setText(item2.versionCode);
				holder.rightUpdateView.setText(String.valueOf(item2.updateFlag));
				fragment.imageLoader.displayImage(item2.bigLogoName, holder.rightImageView, fragment.imageOptions,
						fragment.imageListener);
			} else
			{
				holder.rightContainerView.setVisibility(View.INVISIBLE);
			}
		} else
		{
			holder.rightContainerView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Stores the listener for info-view taps. It does not touch ListView's own item-click
	 * handling.
	 */
	public void setOnItemClickListener(View.OnClickListener onClickListener)
	{
		mOnInfoClickListener = onClickListener;
	}
}
