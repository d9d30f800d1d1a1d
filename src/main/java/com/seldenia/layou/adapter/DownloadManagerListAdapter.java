/*
 * Shows DownloadTask entries in download_list_item rows and keeps in-progress rows up to date
 * without rebinding the whole list. For a task that is not finished, getView does two things. It
 * tags the row's progress bar, progress text, percent and speed views with the task tag plus the
 * suffix "progress", "progressState", "state" or "speed". It also attaches the shared
 * mDownloadProgressListener to the task. updateProgressAndState and updateSpeed later find those
 * views in mListView by the same strings. Finished rows clear the tags and offer open or install
 * instead. mSelectedPosition marks the one row whose layoutC section is expanded. Click listeners
 * built on each bind call back into downloadStateCtroll, showInstallDialog and the other helpers.
 */
package com.seldenia.layou.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldenia.layou.R;
import com.seldenia.layou.activity.DownloadManagerActivity;
import com.seldenia.layou.download.DownloadFormatter;
import com.seldenia.layou.download.DownloadListener;
import com.seldenia.layou.download.DownloadProgress;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.ui.fragment.BaseFragment;
import com.seldenia.layou.util.AppIntentUtil;

import java.util.ArrayList;

/**
 * 下载列表Adapter
 */
public class DownloadManagerListAdapter extends BaseAdapter {
	Context mContext;
	private ArrayList<DownloadTask> mDatas;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private ListView mListView;
	BaseFragment mFragment;
	/**
	 * -1 matches no position, so no row starts expanded; getView shows layoutC only on the row
	 * whose position equals this.
	 */
	int mSelectedPosition = -1;
	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that builds the
	 * adapter.
	 */
	Handler mHandler;
	/**
	 * Only read and written through the accessors below.
	 */
	boolean isUpdateProgress = true;// 是否刷新进度条

	/**
	 * One DownloadProgressDispatcher instance is shared by every in-progress task that getView
	 * binds.
	 */
	private DownloadListener mDownloadProgressListener = new DownloadProgressDispatcher(
			this);

	public boolean isUpdateProgress() {
		return isUpdateProgress;
	}

	public void setUpdateProgress(boolean isUpdateProgress) {
		this.isUpdateProgress = isUpdateProgress;
	}

	/**
	 * Only this constructor sets mFragment, which updateProgressAndState reads when a download's
	 * progress reaches its total.
	 */
	public DownloadManagerListAdapter(BaseFragment fragment,
			ArrayList<DownloadTask> datas, ImageLoader imageLoader,
			DisplayImageOptions options, ListView listView) {
		this(fragment.getActivity(), datas, imageLoader, options, listView);
		mFragment = fragment;
	}

	public DownloadManagerListAdapter(Context context,
			ArrayList<DownloadTask> datas, ImageLoader imageLoader,
			DisplayImageOptions options, ListView listView) {
		mContext = context;
		mDatas = datas;
		mImageLoader = imageLoader;
		mOptions = options;
		mListView = listView;

		mHandler = new Handler();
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
		// Every row reports id 0, so ids cannot tell tasks apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(mContext,
					R.layout.download_list_item, null);
			holder = new DownloadViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.download_list_item_size);
			holder.speedView = (TextView) convertView
					.findViewById(R.id.download_list_item_speed);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.download_list_item_state);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.download_list_item_status_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.download_list_item_name);
			holder.versionView = (TextView) convertView.findViewById(R.id.download_list_item_version);
			holder.layoutA = convertView
					.findViewById(R.id.download_list_item_layout_a);
			holder.layoutB = convertView
					.findViewById(R.id.download_list_item_layout_b);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.download_list_item_progress_bar);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.download_list_item_progress_speed);

			holder.layoutC = convertView
					.findViewById(R.id.download_list_item_layout_c);
			holder.layoutD = convertView
					.findViewById(R.id.download_list_item_layout_d);
			holder.layoutE = convertView
					.findViewById(R.id.download_list_item_layout_e);
			holder.layoutF = convertView
					.findViewById(R.id.download_list_item_layout_f);

			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}

		// A position past the end of mDatas returns the view unbound instead of throwing on get.
		if (position > mDatas.size() - 1) {
			return convertView;
		}

		final DownloadTask data = mDatas.get(position);
		DownloadProgress progress = data.getInfo();

		// The node is rebuilt from the JSON stored in the task's progress on every bind, and its
		// name is replaced with the task info's name.
		final AppNode node = AppNode.parseJson(progress.getNodeJson());
		node.appData.name = data.getInfo().getName();

		holder.sizeView.setText(node.versionCode);

		// The installed app's own icon is preferred. NameNotFoundException leaves the drawable
		// null, so the remote logo loads instead.
		Drawable drawable = null;
		try {
			drawable = mContext.getPackageManager().getApplicationIcon(
					node.appData.packageName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (drawable != null) {
			holder.iconView.setImageDrawable(drawable);
		} else {
			mImageLoader.displayImage(node.bigLogoName, holder.iconView, mOptions);
		}

		// 状态，进度
		if (data.getState() == 2) {// 完成

			// State 2 is treated as finished: the version and size labels replace the progress
			// widgets.
			holder.speedView.setVisibility(View.VISIBLE);
			holder.stateView.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.progressText.setVisibility(View.INVISIBLE);

			// Clearing the tags keeps findViewWithTag from reaching this recycled view on behalf
			// of a task it no longer shows.
			holder.progressBar.setTag(null);
			holder.progressText.setTag(null);
			holder.nameView.setTag(null);
			holder.versionView.setTag(null);

			holder.speedView.setText(mContext.getString(R.string.download_version_label) + node.appData.versionName);
			holder.stateView.setText(mContext.getString(R.string.appsize_info) + node.appSize);

			// An installed package gets an open action through InfoClickListener; otherwise the
			// row offers install through InstallClickListener.
			if (AppIntentUtil.isPackageInstalled(
					mContext.getApplicationContext(), node.appData.packageName)) {
				holder.statusIcon.setImageResource(R.drawable.download_list_item_status_install);
				holder.nameView.setText(R.string.open);
				holder.layoutA.setOnClickListener(new InfoClickListener(this, node));
			} else {
				holder.statusIcon.setImageResource(R.drawable.download_list_item_status_success);

				holder.nameView.setText(R.string.download_install);
				holder.layoutA.setOnClickListener(new InstallClickListener(this, data, node));
			}

		} else {

			// Every state other than 2 shows progress. Only state 0 (running, showing speed) and
			// state 1 (paused) change the status icon, and only state 0 refreshes the speed text.
			holder.speedView.setVisibility(View.INVISIBLE);
			holder.stateView.setVisibility(View.INVISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			holder.versionView.setVisibility(View.VISIBLE);

			if (data.getState() == 0) {
				holder.statusIcon
						.setImageResource(R.drawable.download_list_item_status_normal); 
				holder.versionView.setText(data.speed);
			} else if (data.getState() == 1) {
				holder.statusIcon
						.setImageResource(R.drawable.download_list_item_status_pause);
			}

			holder.nameView.setText(DownloadFormatter.formatPercent(
					progress.getProgress(), progress.getTotal()));

			// Max is set before progress because ProgressBar clamps progress to the current max.
			holder.progressBar.setMax(progress.getTotal());
			holder.progressBar.setProgress(progress.getProgress());
			holder.progressText.setText(DownloadFormatter.formatProgress(
					progress.getProgress(), progress.getTotal()));



			// These tag strings must match the suffixes used in updateProgressAndState and
			// updateSpeed, or live updates will not find the views.
			holder.progressBar.setTag(data.getTag() + "progress");
			holder.progressText.setTag(data.getTag() + "progressState");
			holder.nameView.setTag(data.getTag() + "state");
			holder.versionView.setTag(data.getTag() + "speed");
			// 下载中，可响应状态按钮
			data.listener = mDownloadProgressListener;

			// The holder is passed along so a pause or resume tap can update this row's views
			// directly through downloadStateCtroll.
			holder.layoutA.setOnClickListener(new StateClickListener(this, data, holder));
		}

		// 是否展开
		if (position == mSelectedPosition) {
			// Only one row is expanded at a time, because the check compares against a single
			// stored position.
			holder.layoutC.setVisibility(View.VISIBLE);
		} else {
			holder.layoutC.setVisibility(View.GONE);
		}

		// Listeners for layoutB through layoutF are rebuilt on each bind so they capture this
		// row's position, task or node.
		holder.layoutB.setOnClickListener(new SelectPositionClickListener(this, position));

		holder.layoutD.setOnClickListener(new DownloadCancelListener(this, data));

		holder.layoutE.setOnClickListener(new DownloadPauseListener(this, data));

		holder.layoutF.setOnClickListener(new OpenCatalogListener(this, node));

		return convertView;
	}
	/**
	 * 状态控制
	 */
	final void downloadStateCtroll(DownloadTask data,
			DownloadViewHolder holder) {

		// State 0 pauses and state 1 resumes; other states are ignored. The row's icon and texts
		// change before the task call. On pause, the speed view gets download_version_label_info,
		// which updateSpeed recognises and will not overwrite, so a late speed callback cannot
		// replace it.
		if (data.getState() == 0) {// 下载中，用户点击暂停

			holder.statusIcon
					.setImageResource(R.drawable.download_list_item_status_pause);
			holder.nameView.setText(R.string.resume);
			holder.versionView.setText(R.string.download_version_label_info);
			data.pause();

		} else if (data.getState() == 1) {// 暂停中，继续下载

			holder.statusIcon
					.setImageResource(R.drawable.download_list_item_status_normal);
			holder.nameView.setText(R.string.pause);
			// Placeholder speed shown on resume until the next updateSpeed call replaces it.
			holder.versionView.setText("0KB/S");
			data.resume();

		}
	}

	/**
	 * The dialog message inserts node.versionCode into software_update_hint_info. Confirming hands
	 * the task and node to PatchDownloadDialogListener. setCanceledOnTouchOutside(false) is
	 * applied to the shown dialog, so a touch outside it does not dismiss it.
	 */
	final void showInstallDialog(final DownloadTask data, final AppNode node) {
		new AlertDialog.Builder(mContext)
				.setTitle(mContext.getString(R.string.software_update))
				.setMessage(
						String.format(
								mContext.getString(R.string.software_update_hint_info),
								node.versionCode))
				.setPositiveButton(mContext.getString(R.string.download_hint_button_text),
						new PatchDownloadDialogListener(this, data, node))
				.setNegativeButton(mContext.getString(R.string.cancel_button_text),
						new DismissListener(this)).show()
				.setCanceledOnTouchOutside(false);
	}

	/**
	 * Each view is looked up by the task tag plus its suffix. A view that cannot be found, because
	 * its row is off screen or finished, is simply skipped. The max is updated only when total
	 * changes. When progress equals total, the fragment's activity is cast to
	 * DownloadManagerActivity and asked to refreshState. For example, progress 1024 of total 1024
	 * triggers that refresh.
	 */
	final void updateProgressAndState(int progress, int total, String tag, int state) {

		ProgressBar progressBar = (ProgressBar) mListView
				.findViewWithTag(tag + "progress"); // 进度条
		TextView stateProgress = (TextView) mListView
				.findViewWithTag(tag + "progressState");
		TextView stateText = (TextView) mListView
				.findViewWithTag(tag + "state");

		if (progressBar != null) {
			if (total != progressBar.getMax()) {
				progressBar.setMax(total);
			}
			progressBar.setProgress(progress);
		}

		if (stateProgress != null) {
			stateProgress.setText(DownloadFormatter.formatProgress(progress,
					total));
		}
		if (stateText != null) {
			stateText.setText(DownloadFormatter.formatPercent(progress, total));
		}
		
		// Equality also holds when both values are 0, which triggers the same refresh.
		if(progress == total){
			DownloadManagerActivity act = (DownloadManagerActivity)mFragment.getActivity();
			if(act != null){
				act.refreshState();
			}
		}
	}

	/**
	 * Looks up the view tagged with the task tag plus "speed". The new speed is written unless the
	 * view currently shows the paused marker text set by downloadStateCtroll.
	 */
	final void updateSpeed(String tag, String speed) {
		TextView speedProgress = (TextView) mListView
				.findViewWithTag(tag + "speed");
		if (speedProgress != null) {
			String oldSpeed = speedProgress.getText().toString();
			if(!mContext.getString(R.string.download_version_label_info).equals(oldSpeed)){
				speedProgress.setText(speed);
			}
		}
	}

}
