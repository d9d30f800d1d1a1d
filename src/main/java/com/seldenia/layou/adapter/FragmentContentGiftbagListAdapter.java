/*
 * Lists AppSummary gift entries, and each entry's summaryCode picks both the layout and the
 * content. Code 1 uses the item3 layout and shows a gift code with a link-styled copy action. Code
 * 0 shows a progress bar and a detail button, and code 2 shows a button image with no click.
 * getViewTypeCount and getItemViewType keep recycled rows of the two layouts apart. giftBagDialog
 * hands an item to GiftbagUpdateHandler through a message.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppSummary;
import com.seldenia.layou.ui.component.CollapsibleTextView;
import com.seldenia.layou.ui.fragment.ContentDetailFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 内容详情 giftbag adapter.
 */
public class FragmentContentGiftbagListAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<AppSummary> giftBagList;
	ContentDetailFragment mFragment;
	Handler mHandler;

	public FragmentContentGiftbagListAdapter(Context context,
			ArrayList<AppSummary> datas, ContentDetailFragment fragment) {
		// The handler is created before the other fields and keeps a reference to this adapter.
		mHandler = new GiftbagUpdateHandler(this);
		mContext = context;
		giftBagList = datas;
		mFragment = fragment;
	}

	@Override
	public int getCount() {
		return giftBagList.size();
	}

	@Override
	public Object getItem(int position) {
		return giftBagList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts are in use: one for summaryCode 1 and one for everything else.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// This must match the inflate choice in getView; otherwise a convertView of the wrong
		// layout could be handed back for a row.
		return giftBagList.get(position).summaryCode == 1 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppSummary data = giftBagList.get(position);
		GiftbagViewHolder holder = null;

		if (convertView == null) {
			holder = new GiftbagViewHolder(this);
			// Inflation follows the same code-1 test as getItemViewType.
			if (data.summaryCode != 1) {
				convertView = LinearLayout.inflate(mContext,
						R.layout.giftbag_manager_list_item1, null);
			} else {
				convertView = LinearLayout.inflate(mContext,
						R.layout.giftbag_manager_list_item3, null);
			}
			holder.dateView = (TextView) convertView
					.findViewById(R.id.giftbag_manager_list_data);
			holder.descriptionView = (CollapsibleTextView) convertView
					.findViewById(R.id.giftbag_manager_list_description);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.giftbag_manager_list_size);
			holder.versionView = (TextView) convertView
					.findViewById(R.id.giftbag_manager_list_gift_num);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.giftbag_manager_list_bt);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.giftbag_manager_list_progress);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.giftbag_manager_list_progress_text);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.sendtophone_item_title);
			convertView.setTag(holder);
		} else {
			holder = (GiftbagViewHolder) convertView.getTag();
		}

		// For code 0, the progress part is filled only when summaryRating is nonzero, which avoids
		// dividing by zero. With pattern "0%", DecimalFormat multiplies by 100 and drops decimals,
		// so a ratio of 0.25 prints as 25%. The bar's max and progress are the two values
		// truncated to int.
		if (data.summaryCode == 0) {
			// 进度条
			if (data.summaryRating != 0) {
				float value = data.summarySize / data.summaryRating;
				DecimalFormat df1 = new DecimalFormat();
				String style = "0%";
				df1.applyPattern(style);
				holder.progressBar.setMax((int) data.summaryRating);
				holder.progressBar.setProgress((int) data.summarySize);
				holder.stateView.setText(df1.format(value));
			}
			holder.iconView.setImageResource(R.drawable.giftbag_list_item_bt1);
			holder.iconView
					.setOnClickListener(new GiftbagDetailClickListener(this, data));
		} else if (data.summaryCode == 2) {
			holder.iconView.setImageResource(R.drawable.giftbag_list_item_bt3);
			// Removing the listener keeps a recycled row from keeping the code-0 detail click.
			holder.iconView.setOnClickListener(null);
		} else if (data.summaryCode == 1) {
			// A null or empty summaryVersion shows a fixed fallback string in place of the code.
			if (data.summaryVersion == null || "".equals(data.summaryVersion)) {
				holder.versionView.setText("DA124342525");
			} else {
				holder.versionView.setText(data.summaryVersion);
			}
			// The anchor and font tags only style the text blue and underlined. The tap itself is
			// handled by the GiftbagCopyClickListener set on the whole TextView.
			String content = "<a href=\"#\">";
			content = content
					+ mContext.getString(R.string.giftbag_list_item_bt2_str)
					+ "</a>";
			Spanned html = Html.fromHtml("<font color='#0000ff'>" + content
					+ "</font>");
			holder.titleView.setText(html);
			holder.titleView
					.setOnClickListener(new GiftbagCopyClickListener(this, data));
			holder.iconView.setImageResource(R.drawable.giftbag_list_item_bt2);
		}

		holder.dateView.setText(data.summaryName);

		// A null or empty summaryIcon falls back to a fixed literal after the time label.
		if (data.summaryIcon == null || "".equals(data.summaryIcon)) {
			holder.sizeView.setText(mContext
					.getString(R.string.giftbag_list_item_time1_str) + "2013-08-06");
		} else {
			holder.sizeView.setText(mContext
					.getString(R.string.giftbag_list_item_time1_str)
					+ data.summaryIcon);
		}

		// A null or empty summaryPackage still calls setDesc with an empty string, so a recycled
		// row's old description is replaced.
		if (data.summaryPackage != null && !"".equals(data.summaryPackage)) {
			holder.descriptionView.setDesc(
					mContext.getString(R.string.giftbag_info) + data.summaryPackage,
					TextView.BufferType.NORMAL, 0);
		} else {
			holder.descriptionView.setDesc("", TextView.BufferType.NORMAL, 0);
		}
		return convertView;
	}

	/**
	 * sendMessage only enqueues the message. GiftbagUpdateHandler processes it later on its
	 * looper, with the item in msg.obj.
	 */
	public void giftBagDialog(AppSummary data) {
		Message msg = new Message();
		msg.obj = data;
		mHandler.sendMessage(msg);
	}

}
