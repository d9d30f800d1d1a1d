/*
 * Lists apps from a list of AppInfo, showing for each its name, version, icon, APK size and, when
 * the package is installed, an open action. getView inflates rows once, caches their views in
 * AppItemViewHolder, and on each bind reads icon and package data from PackageManager and attaches
 * listener objects that receive this adapter and the row's item or position. mSelectedPosition
 * marks the one row whose selected panel is shown; -1 means none. showDelDialog asks for
 * confirmation and passes its checkbox and the item to the confirm listener.
 */
package com.seldenia.layou.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldenia.layou.R;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.ui.fragment.BaseFragment;
import com.seldenia.layou.util.AppIntentUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/*
*应用管理拥有应用列表适配器
* 
* 用于显示本地应用的列表
*/
public class AppManagerLocalListAdapter extends BaseAdapter {
	/**
	 * activity context
	 */
	Context mContext;

	/**
	 * 数据
	 */
	private ArrayList<AppInfo> mDatas;

	/**
	 * 选中项的索引
	 */
	int mSelectedPosition = -1;

	/**
	 * Resolves the fragment to its activity at construction, so the fragment must already be
	 * attached; neither constructor keeps the ListView argument.
	 */
	public AppManagerLocalListAdapter(BaseFragment loginActivity,
			ArrayList<AppInfo> mDatas, ListView mListView) {
		this(loginActivity.getActivity(), mDatas, mListView);
	}

	public AppManagerLocalListAdapter(Context context,
			ArrayList<AppInfo> mDatas, ListView mListView) {
		this.mContext = context;
		this.mDatas = mDatas;
	}

	/**
	 * 删除对话框
	 * 
	 * @param info
	 *            要删除的程序
	 */
	@SuppressLint("NewApi")
	final void showDelDialog(AppInfo info) {
		// 是否删除数据的复选框
		CheckBox checkBox = new CheckBox(mContext);
		// The checkbox becomes the dialog's custom view and is also handed to the confirm
		// listener, which can then read whether it was ticked.
		checkBox.setText(R.string.delete_info);
		// 创建对话框
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle(mContext.getString(R.string.string_tips))
				.setMessage(
						mContext.getString(R.string.str_local_clear_info_t)
								+ info.appName + "?").setView(checkBox)
				.setPositiveButton(mContext.getString(R.string.str_confirm),
						new AppManagerLocalBackupDialogListener(this, checkBox, info))
				.setNegativeButton(mContext.getString(R.string.str_cancel),
						new AppManagerLocalDismissListener(this)).show();
		// 点击对话框外不消失
		dialog.setCanceledOnTouchOutside(false);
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
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppItemViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			convertView = LinearLayout.inflate(mContext,
					R.layout.item_app_manager_local_list, null);

			holder = new AppItemViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txt_item_title);
			holder.versionText = (TextView) convertView
					.findViewById(R.id.txt_item_versionName_text);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.txt_item_size_text);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.img_item_status);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.txt_item_status);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.txt_item_date);
			holder.openArea = convertView
					.findViewById(R.id.btn_open_area);
			holder.itemRoot = convertView
					.findViewById(R.id.app_item_root);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.progressLabel = (TextView) convertView
					.findViewById(R.id.progress_label);
			holder.selectedPanel = convertView
					.findViewById(R.id.selected_panel);
			holder.moreArea = convertView.findViewById(R.id.more_area);
			holder.uninstallButton = convertView
					.findViewById(R.id.btn_uninstall);
			holder.detailButton = convertView
					.findViewById(R.id.btn_detail);
			convertView.setTag(holder);
		} else {
			holder = (AppItemViewHolder) convertView.getTag();
		}

		// A position past the end of the list skips all binding, and the row is returned showing
		// whatever the recycled view last held.
		if (position <= mDatas.size() - 1) {
			final AppInfo itemData = mDatas.get(position);
			holder.nameText.setText(itemData.appName);
			holder.versionText.setText("版本:" + itemData.versionName);
			Drawable appIcon = null;
			try {
				// Both lookups throw NameNotFoundException if the package is missing. Then the
				// size line is cleared and the default icon is used.
				appIcon = mContext.getPackageManager().getApplicationIcon(
						itemData.packageName);

				PackageInfo pi = mContext.getPackageManager()
						.getPackageInfo(itemData.packageName,
								PackageManager.GET_ACTIVITIES);
				// The size is the length in bytes of the APK file at publicSourceDir.
				long apkLen = new File(pi.applicationInfo.publicSourceDir)
						.length();
				// 这里decimalFormat主要为了保留两位小数
				DecimalFormat decimalFormat = new DecimalFormat();
				// The pattern keeps two decimals and appends M, so a 5,347,737-byte APK shows as
				// 5.10M.
				decimalFormat.applyPattern("0.00M");
				holder.sizeText.setText(mContext
						.getString(R.string.str_app_size)
						+ decimalFormat.format(apkLen / 1024f / 1024f));
			} catch (PackageManager.NameNotFoundException e) {
				// 设置图标 错误
				appIcon = null;
				// Clearing the size matters on recycled rows, which would otherwise keep another
				// app's size.
				holder.sizeText.setText("");
			}
			// A missing package or null icon falls back to defaultpic.
			if (appIcon != null) {
				holder.icon.setImageDrawable(appIcon);
			} else {
				holder.icon.setImageResource(R.drawable.defaultpic);
			}

			// 检测是否安装, 更新状态
			if (AppIntentUtil
					.isPackageInstalled(mContext, itemData.packageName)) {
				// 如果已经安装, 进入打开状态
				holder.statusIcon.setImageResource(R.drawable.app_status_open);
				holder.statusText.setText(R.string.btn_txt_open);
				holder.openArea.setOnClickListener(new AppManagerLocalOpenListener(this,
						itemData));
			} else {
				// Uninstalled apps get no status and no open listener, clearing what a recycled
				// row may still hold.
				holder.statusIcon.setImageDrawable(null);
				holder.statusText.setText("");
				holder.openArea.setOnClickListener(null);
			}

			// 是否选中
			if (position == mSelectedPosition) {
				// Comparing with mSelectedPosition shows the panel on at most one row.
				holder.selectedPanel.setVisibility(View.VISIBLE);
			} else {
				holder.selectedPanel.setVisibility(View.GONE);
			}

			// Fresh listeners are made on each bind, each holding this adapter and the current
			// position or item, so a recycled row never acts on its old item.
			holder.itemRoot.setOnClickListener(new AppManagerLocalSelectListener(this,
					position));
			holder.uninstallButton.setOnClickListener(new AppManagerLocalDeleteListener(
					this, itemData));
			holder.detailButton.setOnClickListener(new AppManagerLocalDetailListener(this,
					itemData));

		}
		return convertView;
	}
}
