/*
 * Binds Notice records to comment_list_item rows, caching the child views in a CommentViewHolder
 * kept as the row's tag. setUserInfo switches the rows between two modes. Without a UserInfo, the
 * title shows the notice's noticeDate and the date line is hidden. With one, the title comes from
 * the user's nickname or accounts and the date line is shown. Because getView reads mUserInfo at
 * bind time, rows already on screen change only when they are bound again. The avatar is loaded by
 * mImageLoader using noticeId as its source.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.seldenia.layou.R;
import com.seldenia.layou.model.Notice;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.util.SizeFormatter;

import java.util.ArrayList;

/**
 * 评论列表Adapter
 */
public class CommentAdapter extends BaseAdapter {
	Context mContext;
	ImageLoader mImageLoader;
	DisplayImageOptions mOptions;
	ImageLoadingListener mImageLoadingListener;
	private ArrayList<Notice> mCommentList;
	/**
	 * Null until setUserInfo is called; getView checks it on every bind to pick the title source
	 * and the date line's visibility.
	 */
	private UserInfo mUserInfo;

	public CommentAdapter(Context context, ArrayList<Notice> list,
			ImageLoader imageLoader, DisplayImageOptions options,
			ImageLoadingListener imageLoadingListener) {
		mContext = context;
		mCommentList = list;
		mImageLoader = imageLoader;
		mOptions = options;
		mImageLoadingListener = imageLoadingListener;
	}

	@Override
	public int getCount() {
		return mCommentList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCommentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other adapters here, the id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = LinearLayout.inflate(mContext,
					R.layout.comment_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.comment_list_item_title);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.comment_list_item_date);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.comment_list_item_icon);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.comment_list_item_ratingbar);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.comment_list_item_content);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.comment_list_item_source_name);
			holder.countView = (TextView) convertView
					.findViewById(R.id.comment_list_item_source_count);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		Notice notice = mCommentList.get(position);

		// 用户信息
		if (mUserInfo != null) {
			// With user info set, an empty noticeDate selects the nickname and a non-empty one
			// selects accounts.
			holder.titleView.setText(TextUtils.isEmpty(notice.noticeDate) ? mUserInfo.nickname
					: mUserInfo.accounts);
		} else {
			holder.titleView.setText(notice.noticeDate);
		}
		// 评论
		holder.contentView.setText(notice.noticeLink);
		// 评论时间
		holder.dateView
				.setText(mContext.getString(R.string.comment_date) + notice.noticeBody);
		// The date text is set on every bind, even when the line is then hidden.
		if (mUserInfo == null) {
			holder.dateView.setVisibility(View.GONE);
		} else {
			holder.dateView.setVisibility(View.VISIBLE);
		}

		// 评论等级
		holder.ratingBar.setRating(notice.noticeRating);
		// 评论条目
		String size = SizeFormatter.formatSize(notice.noticeImage)
				+ mContext.getString(R.string.byte_unit)
				+ notice.noticeSource;
		// The line joins three values with no separators: the formatted noticeImage size, the
		// byte_unit string and noticeSource.
		holder.nameView.setText(size);
		// 评论点赞数
		holder.countView.setText(notice.noticeType
				+ mContext.getString(R.string.praise_info));

		// 用户头像
		mImageLoader.displayImage(notice.noticeId, holder.iconView,
				mOptions, mImageLoadingListener);

		return convertView;
	}

	/**
	 * Only stores the reference; call notifyDataSetChanged afterwards if rows on screen should
	 * switch mode.
	 */
	public void setUserInfo(UserInfo userInfo) {
		mUserInfo = userInfo;
	}

}
