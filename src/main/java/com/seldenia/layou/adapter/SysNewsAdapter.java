/*
 * Binds a list of DownloadState records as system messages. The title shows taskUrl, both the date
 * and the summary show savePath, retryCount 1 marks a message read, finished drives the TOP flag,
 * and paused hides the row. Each bind attaches new ToggleFlagClickListener and
 * ExpandCollapseClickListener instances. These change the record and call notifyDataSetChanged,
 * which makes getView redraw the row from that record.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.activity.SysNewsActivity;
import com.seldenia.layou.model.DownloadState;

import java.util.ArrayList;

public class SysNewsAdapter extends BaseAdapter {

	public SysNewsAdapter(SysNewsActivity activity, Context context, ArrayList<DownloadState> datas, ListView listView) {
		mContext = context;
		mDatas = datas;
		mActivity = activity;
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
		// Every row reports id 0, so nothing here can tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		SysNewsHolder holder = null;

		// A null contentView means no row can be recycled, so the layout is inflated and its
		// widgets are looked up once; otherwise the holder stored in the tag is reused.
		if (contentView == null) {
			holder = new SysNewsHolder(this);
			View layout = LinearLayout.inflate(mContext, R.layout.fragment_mine_sysnews_item, null);
			holder.titleView = (TextView) layout.findViewById(R.id.sysnews_title);
			holder.dateView = (TextView) layout.findViewById(R.id.sysnews_date);
			holder.summaryView = (TextView) layout.findViewById(R.id.sysnews_summary);
			holder.contentView = layout.findViewById(R.id.sysnews_content);
			//修改展开或者折叠View标识
			holder.toggleView = layout.findViewById(R.id.sysnews_more);
			holder.statusIcon = (ImageView) layout.findViewById(R.id.sysnews_scale_image);
			//修改TOP操作标识
			holder.imageView = (ImageView) layout.findViewById(R.id.sysnews_scale_top);
			// background uses the same id as contentView, so both fields refer to the same
			// sysnews_content view.
			holder.background = (LinearLayout) layout.findViewById(R.id.sysnews_content);
			layout.setTag(holder);
			contentView = layout;
		} else {
			holder = (SysNewsHolder) contentView.getTag();
		}

		final DownloadState news = mDatas.get(position);
		holder.titleView.setText(news.taskUrl);
		holder.dateView.setText(news.savePath);
		holder.summaryView.setText(news.savePath);
		// Any retryCount other than 1, including 0, is drawn with the unread icon and background.
		if (news.retryCount==1) {
			// 已读
			holder.statusIcon.setImageResource(R.drawable.sysnews_scale_fish);
			holder.background.setBackgroundResource(R.drawable.fragment_mine_sysnews_bg_2);
		}else {
			// 未读
			holder.statusIcon.setImageResource(R.drawable.sysnews_scale_mail);
			holder.background.setBackgroundResource(R.drawable.fragment_mine_sysnews_bg);
		}
		//增加TOP标识操作
		holder.imageView.setOnClickListener(new ToggleFlagClickListener(this,news));
		if (news.finished) {
			holder.imageView.setImageResource(R.drawable.card_top_true);
		} else {
			holder.imageView.setImageResource(R.drawable.card_top_false);
		}
		//修改展开或者折叠View标识
		final View toggleView = holder.toggleView;
		final TextView dateView = holder.dateView;
		// The date view is the part that expands and collapses, and a click anywhere on the
		// content area toggles it; the toggle view is visible while the date view is hidden.
		holder.contentView.setOnClickListener(new ExpandCollapseClickListener(this, dateView, news, toggleView));

		// paused hides the whole returned row view, not only its content area.
		if (news.paused) {
			contentView.setVisibility(View.GONE);
		} else {
			// 复用的Item可能曾被隐藏
			contentView.setVisibility(View.VISIBLE);
		}

		return contentView;
	}

	/**
	 * Read directly by this package's listeners and holders: mContext for inflation and database
	 * access, mDatas for the records looked up by position, and mActivity for updating the unread
	 * count.
	 */
	Context mContext;
	ArrayList<DownloadState> mDatas;
	SysNewsActivity mActivity;
}
