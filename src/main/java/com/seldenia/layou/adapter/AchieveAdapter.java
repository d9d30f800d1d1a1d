/*
 * Binds a list of Achieve items to rows with an icon, title, reward and progress text, description
 * and a state icon. getView inflates a row once, caches its views in AchieveViewHolder, and hands
 * the holder to analyAchieve, which fills it and chooses between an info panel and a grid of
 * subtitles backed by AchieveListAdapter. Each row's root view carries its item as tag and the
 * listener set through setOnItemClickListener, so the listener can read which achievement was
 * tapped.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.seldenia.layou.R;
import com.seldenia.layou.model.Achieve;
import com.seldenia.layou.model.SubTitle;

import java.util.ArrayList;

/*
*成就本地列表数据适配器
*/
public class AchieveAdapter extends BaseAdapter {
	// 上下文
	Context mContext;
	// 列表数据
	private ArrayList<Achieve> mAchieveList;
	// 图片加载监听器
	private ImageLoadingListener mImageLoadingListener;
	// 图片加载器
	private ImageLoader mImageLoader;
	// 图片显示配置参数
	private DisplayImageOptions mOptions;

	// 任务完成背景
	private int stateBgFinish = 0;

	// 列表项点击监听器
	private View.OnClickListener mOnInfoClickListener;

	public AchieveAdapter(Context mContext, ArrayList<Achieve> mAchieveList,
			DisplayImageOptions mOptions, ImageLoader mImageLoader,
			ImageLoadingListener mImageLoadingListener) {
		this.mContext = mContext;
		this.mAchieveList = mAchieveList;
		this.mOptions = mOptions;
		this.mImageLoader = mImageLoader;
		this.mImageLoadingListener = mImageLoadingListener;
		// The finished-state image is fixed per adapter; rows in other states fall back to the
		// drawable saved as the state icon's tag in getView.
		stateBgFinish = R.drawable.achieve_title_on;
	}

	class AchieveViewHolder {
		LinearLayout infoPanel;
		LinearLayout gridPanel;
		GridView gridView;

		ImageView icon;
		TextView titleText;
		TextView progressText;
		TextView descText;
		ImageView stateIcon;

		private View root;
	}

	/*
	 * 数据分析
	 */
	private void analyAchieve(AchieveViewHolder holder, Achieve item) {
		int total = item.achieveNum;
		// For 3 of 5 done this yields (3/5).
		String progressTitle = "(" + item.currentAchieveNum + "/" + total + ")";
		mImageLoader.displayImage(item.logo, holder.icon, mOptions,
				mImageLoadingListener);
		holder.titleText.setText(item.name);
		// The reward text comes first and the progress is appended inside the font tag from
		// analyColor, so only the count is colored.
		holder.progressText.setText(Html.fromHtml(item.rewardDesc
				+ analyColor(progressTitle)));
		holder.descText.setText(item.description);

		// Only state 1 counts as finished.
		if (item.state == 1) {
			// 完成状态图
			holder.stateIcon.setImageResource(stateBgFinish);
		} else {
			// 恢复布局中的默认状态图
			holder.stateIcon.setImageDrawable((Drawable) holder.stateIcon.getTag());
		}
		// 显示方式: 0为信息面板, 1为子标题表格(无子标题时显示信息面板)
		switch (item.achieveType) {
		// A type 1 item with a null subtitle list falls through to case 0 and shows the info
		// panel; other types touch neither panel, keeping what the recycled row showed before.
		case 1:
			ArrayList<SubTitle> subTitles = item.groupAchieves;
			if (subTitles != null) {
				holder.infoPanel.setVisibility(View.GONE);
				holder.gridPanel.setVisibility(View.VISIBLE);

				// A new grid adapter is built on every bind, since a recycled row may have shown
				// another item's subtitles.
				AchieveListAdapter adapter = new AchieveListAdapter(this,
						subTitles);
				holder.gridView.setAdapter(adapter);

				break;
			}
		case 0:
			holder.infoPanel.setVisibility(View.VISIBLE);
			holder.gridPanel.setVisibility(View.GONE);
			break;
		}
	}

	public String analyColor(String str) {
		// No closing tag is added, so the color runs to the end of the text this is appended to.
		return "<font color='#5dbd20'>" + str;
	}

	@Override
	public int getCount() {
		return mAchieveList.size();
	}

	@Override
	public Object getItem(int position) {
		return mAchieveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AchieveViewHolder holder;
		// Views are looked up only when a new row is inflated; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			holder = new AchieveViewHolder();
			convertView = LinearLayout.inflate(mContext, R.layout.item_hlt_task,
					null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_task_icon);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.textItemTitle);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.textTaskProgress);
			holder.descText = (TextView) convertView
					.findViewById(R.id.textTaskDesc);
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.stateIcon);
			// Saves the layout's default state drawable so analyAchieve can restore it when a
			// recycled row shows an unfinished item.
			holder.stateIcon.setTag(holder.stateIcon.getDrawable());
			holder.infoPanel = (LinearLayout) convertView
					.findViewById(R.id.info_panel);
			holder.gridPanel = (LinearLayout) convertView
					.findViewById(R.id.grid_panel);
			holder.gridView = (GridView) convertView
					.findViewById(R.id.gridView_subtitle);
			holder.root = convertView.findViewById(R.id.root);
			convertView.setTag(holder);
		} else {
			holder = (AchieveViewHolder) convertView.getTag();
		}

		Achieve data = mAchieveList.get(position);
		analyAchieve(holder, data);
		// The tag is reset on each bind so a click on a recycled row reports the item now shown,
		// not the one it first displayed.
		holder.root.setTag(data);
		// If setOnItemClickListener has not been called, this attaches null and no click handler
		// runs.
		holder.root.setOnClickListener(mOnInfoClickListener);

		return convertView;
	}

	/**
	 * Takes effect for rows bound after the call, since getView attaches the listener at bind
	 * time.
	 */
	public void setOnItemClickListener(View.OnClickListener listener) {
		this.mOnInfoClickListener = listener;
	}
}
