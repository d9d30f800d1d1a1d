/*
 * Binds AppNode items into list rows of two kinds, chosen by sortIndex: app rows, with rating,
 * size, download count, optional rank badge, corner badge and an action button, and banner rows
 * that show only a large image. For an app row, initAppState picks the button's role in a fixed
 * order: open an installed package, install an already downloaded apk, or download through a
 * DownloadTask taken from DownloadManager or newly built. While a download is shown, its progress
 * views are tagged with the task tag plus a suffix. This lets updateProgressAndState and
 * updateSpeed find them with findViewWithTag on mListView, without tracking positions.
 * hideDownProgress clears those tags on every rebind, so a recycled row stops receiving updates
 * for its previous task.
 */
package com.seldenia.layou.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.download.DownloadFormatter;
import com.seldenia.layou.download.DownloadListener;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadProgress;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.logger.Logg;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FragmentStyle0_ListAdapter
		extends
			BaseColumnAdapter {
	
	boolean isUpdateProgress = true;
    Handler mHandler = new Handler();
    /**
     * Every tag lookup searches this list's current child views; if it is not the list this
     * adapter feeds, each lookup returns null and the update is dropped.
     */
    private ListView mListView;
	/**
	 * When true, app rows show a rank badge numbered position + 1.
	 */
	private boolean mIsShowRanking = false;
	/**
	 * A single listener instance is assigned to every task bound in initAppState.
	 */
	private DownloadListener mDownloadProgressListener = new Style0DownloadListener(this);
	public FragmentStyle0_ListAdapter(Context context,
			ArrayList<AppNode> datas, ImageLoader imageLoader,
			DisplayImageOptions options, ImageLoadingListener l, ListView listView) {
		super(context, datas, imageLoader, options, l);
		mListView = listView;
		// Banner images use the app icon both as placeholder and for an empty URI, and are cached
		// in memory and on disc.
		mAdOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon)
				.showImageForEmptyUri(R.drawable.icon).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Toggles a task by its state: -1 registers it with the manager and shows progress, 0 pauses,
	 * 1 resumes, and any other state does nothing. Labels are set before pause or resume is
	 * called.
	 */
	final void downloadStateControl(final DownloadTask lTask,
			Style0ListHolder holder) {
		if (lTask.getState() == -1) { // not queued yet
			DownloadManager
					.getInstance(mContext.getApplicationContext())
					.addTask(lTask);
			showDownProgress(lTask, holder);
		} else if (lTask.getState() == 0) { // running
			holder.imageViewC.setImageResource(R.drawable.elc_pau);
			holder.sizeView.setText(R.string.btn_suspend);
			// updateSpeed leaves a view alone while it shows this loading text, so speed reports
			// arriving after a pause do not overwrite the paused label.
			holder.stateView.setText(R.string.loading);
			lTask.pause();
		} else if (lTask.getState() == 1) { // paused
			holder.imageViewC.setImageResource(R.drawable.ela_dow);
			holder.sizeView.setText(R.string.btn_goon);
			// Replacing the loading text lets updateSpeed write to this view again once the
			// download resumes.
			holder.stateView.setText("0KB/S");
			lTask.resume();
		}
	}

	/**
	 * Resets a row to its idle look: the info group is shown, the progress group hidden, and the
	 * button set to download.
	 */
	private void hideDownProgress(final Style0ListHolder holder) {
		// Tags are cleared first, so findViewWithTag can no longer reach these views for a task
		// bound to this row earlier.
		holder.progressBar.setTag(null);
		holder.progressText.setTag(null);
		holder.sizeView.setTag(null);
		holder.stateView.setTag(null);

		// The four info views are toggled together, so checking one of them tells whether the
		// group needs changing.
		if (holder.dateView.getVisibility() != View.VISIBLE) {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.downloadsView.setVisibility(View.VISIBLE);
			holder.speedView.setVisibility(View.VISIBLE);
		}

		if (holder.progressBar.getVisibility() != View.INVISIBLE) {
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.progressText.setVisibility(View.INVISIBLE);
			holder.stateView.setVisibility(View.INVISIBLE);
		}

		holder.imageViewC.setImageResource(R.drawable.ico_download);
		holder.sizeView.setText(R.string.download_content);
	}

	/**
	 * Always starts from the idle look, then picks the button's role. A null versionCode, appData
	 * or version field throws a NullPointerException here, which getView catches.
	 */
	private void initAppState(final AppNode data, final Style0ListHolder holder) {
		hideDownProgress(holder);

		ImageView iconView = holder.iconView;
		// Example: versionCode "Foo" and versionName "1.2" give key "Foo1.2", so the apk looked
		// for is the download path followed by "/Foo1.2.apk".
		String key = new StringBuilder(data.versionCode.trim())
				.append(data.appData.versionName.trim()).toString();
		// The installed check comes first, so an installed app shows Open even when its apk file
		// is still on disk.
		if (AppIntentUtil.isPackageInstalled(mContext.getApplicationContext(),
				data.appData.packageName)) {
			holder.imageViewC.setImageResource(R.drawable.ico_open);
			holder.sizeView.setText(R.string.open);
			final String packageName = data.appData.packageName;
			holder.viewB.setOnClickListener(new Style0OpenUrlClickListener(this, packageName));
		} else if (AppIntentUtil.fileExists(new StringBuilder(
				AppConfig.getDownloadPath()).append("/").append(key)
				.append(".apk").toString())) {
			holder.imageViewC.setImageResource(R.drawable.ico_installation);
			holder.sizeView.setText(R.string.install);
			holder.viewB.setOnClickListener(new Style0InstallClickListener(this, key));
		} else {
			// A task is found by an id built from the key and the download URL; only an existing
			// task shows progress now, and a newly built one is not added to the manager here.
			String keyId = DownloadTask.buildKey(key, data.appData.downloadUrl);

			DownloadTask task = DownloadManager.getInstance(
					mContext.getApplicationContext()).findTaskById(keyId);
			if (task == null) {
				String jd = AppNode.toJson(data);
				task = new DownloadTask(mContext.getApplicationContext(), key,
						data.appData.downloadUrl, ".apk",jd,data.appData.packageName);
			} else {
				showDownProgress(task, holder);
			}

			// Reassigned on every bind, so each displayed task reports to this adapter's listener.
			task.listener = mDownloadProgressListener;
			holder.viewB.setOnClickListener(new Style0DownloadClickListener(this, task, iconView, holder));
		}
	}

	/**
	 * Switches a row to its download look and tags the progress views with the task tag:
	 * progressBar gets "progress", progressText "progressState", sizeView "state" and stateView
	 * "speed". For states other than 0 and 1, the button keeps the label it already had.
	 */
	private void showDownProgress(final DownloadTask task,
			final Style0ListHolder holder) {
		if (holder.dateView.getVisibility() != View.INVISIBLE) {
			holder.dateView.setVisibility(View.INVISIBLE);
			holder.ratingBar.setVisibility(View.INVISIBLE);
			holder.downloadsView.setVisibility(View.INVISIBLE);
			holder.speedView.setVisibility(View.INVISIBLE);
		}

		if (holder.progressBar.getVisibility() != View.VISIBLE) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			holder.stateView.setVisibility(View.VISIBLE);
		}

		String taskTag = task.getTag();
		DownloadProgress info = task.getInfo();

		holder.progressBar.setTag(taskTag + "progress");
		holder.progressText.setTag(taskTag + "progressState");
		holder.sizeView.setTag(taskTag + "state");
		holder.stateView.setTag(taskTag + "speed");

		holder.progressBar.setMax(info.getTotal());
		holder.progressBar.setProgress(info.getProgress());
		holder.progressText.setText(DownloadFormatter.formatProgress(
				info.getProgress(), info.getTotal()));
		if (task.getState() == 0) { // running
			holder.imageViewC.setImageResource(R.drawable.ela_dow);
			holder.sizeView.setText(DownloadFormatter.formatPercent(
					info.getProgress(), info.getTotal()));
		} else if (task.getState() == 1) { // paused
			holder.imageViewC.setImageResource(R.drawable.elc_pau);
			holder.sizeView.setText(R.string.btn_suspend);
		}
	}

	/**
	 * Applies a progress report to whichever views currently carry the task's tags. If the row is
	 * off screen or bound to another item, the lookups return null and that report is skipped. The
	 * percent text goes to the view tagged "state", which is sizeView.
	 */
	final void updateProgressAndState(int progress,int total, final String taskTag,final int taskState) {
		ProgressBar progressBar = ((ProgressBar) mListView
				.findViewWithTag(taskTag + "progress"));
		TextView progressText = ((TextView) mListView
				.findViewWithTag(taskTag + "progressState"));
		TextView stateText = ((TextView) mListView.findViewWithTag(taskTag + "state"));

		if (progressBar != null) {
			// The maximum is set only when total changes, which avoids a redundant call on each
			// report.
			if (total != progressBar.getMax()) {
				progressBar.setMax(total);
			}
			progressBar.setProgress(progress);
		}
		if (progressText != null) {
			progressText.setText(DownloadFormatter.formatProgress(progress,total));
		}
		if (stateText != null) {
			stateText.setText(DownloadFormatter.formatPercent(progress, total));
		}

		// Example: progress 1024 of total 1024 triggers a full rebind, so initAppState can switch
		// the row from the download look to the next step.
		if (progress == total) {
			notifyDataSetChanged();
		}
	}

	/**
	 * A null speed, or a missing "speed"-tagged view, leaves the display unchanged.
	 */
	final void updateSpeed(final String taskTag, String speed) {
		TextView stateText = ((TextView) mListView.findViewWithTag(taskTag
				+ "speed"));
		if (stateText != null && speed != null) {
			String value = stateText.getText().toString();
			if (!mContext.getString(R.string.loading).equals(value)) {
				stateText.setText(speed);
			}
		}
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
		return 0;
	}

	DisplayImageOptions mAdOptions;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Style0ListHolder holder = null;
		// All view lookups happen once per inflated row; recycled rows reuse the holder stored in
		// the tag.
		if (convertView == null) {
			holder = new Style0ListHolder(this);
			convertView = LinearLayout.inflate(mContext,
					R.layout.main_item_center_list, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iconView);
			holder.versionView = (TextView) convertView
					.findViewById(R.id.versionView);
			holder.dateView = (TextView) convertView.findViewById(R.id.dateView);

			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingBar);

			holder.imageViewB = (ImageView) convertView
					.findViewById(R.id.imageViewB);

			holder.imageViewD = (ImageView) convertView
					.findViewById(R.id.imageViewD);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleView);

			holder.viewA = convertView.findViewById(R.id.viewA);

			holder.downloadsView = (TextView) convertView
					.findViewById(R.id.downloadsView);
			holder.speedView = (TextView) convertView.findViewById(R.id.speedView);

			holder.imageViewC = (ImageView) convertView
					.findViewById(R.id.imageViewC);

			holder.sizeView = (TextView) convertView.findViewById(R.id.sizeView);

			holder.viewB = convertView.findViewById(R.id.viewB);
			holder.viewC = convertView.findViewById(R.id.viewC);

			holder.stateView = (TextView) convertView
					.findViewById(R.id.stateView);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.progressText);

			convertView.setTag(holder);
		} else {
			holder = (Style0ListHolder) convertView.getTag();
		}
		AppNode data = mDatas.get(position);

		// Rows with sortIndex 0 are app rows and rows with 2 are banners; for any other value the
		// view is returned as it was, still showing its previous content.
		if (data.sortIndex == 0) {
			holder.imageViewB.setVisibility(View.GONE);
			holder.viewA.setVisibility(View.VISIBLE);

			holder.versionView.setText(data.versionCode);
			holder.downloadsView.setText(data.appSize);
			holder.ratingBar.setRating(data.rating);// 评分
			holder.dateView.setText(String.format("[%s]", data.author));
			// Counts below 10000 are shown as they are; larger ones are divided by 10000 and
			// rounded to a whole number with pattern "0". Example: 25600 gives 2.56, shown as "3".
			if (data.numberOfDownloads < 10000) {
				holder.speedView.setText(String.format(
						mContext.getString(R.string.download_number),
						data.numberOfDownloads));
			} else {
				float number = data.numberOfDownloads;
				DecimalFormat df = new DecimalFormat();
				df.applyPattern("0");
				holder.speedView.setText(String.format(
						mContext.getString(R.string.download_number_1),
						df.format(number / 10000F)));// 下载数
			}
			if (mIsShowRanking) {

				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText("" + (position + 1));

				// Positions 0 to 2 show labels 1 to 3 on the first background, positions 3 to 99
				// show labels 4 to 100 on the second, and later rows get no badge.
				if (position <= 2) {
					holder.titleView.setBackgroundResource(R.drawable.ranking1);
				} else if (position <= 99) {
					holder.titleView.setBackgroundResource(R.drawable.ranking2);
				} else {
					holder.titleView.setVisibility(View.GONE);
				}

			} else {
				holder.titleView.setVisibility(View.GONE);
			}
			mImageLoader.displayImage(data.bigLogoName, holder.iconView,
					mOptions, mImageLoadingListener);

			// iconResId values 1 to 3 choose a corner badge; any other value hides the badge but
			// keeps its space.
			if (data.iconResId == 1) {
				holder.imageViewD.setVisibility(View.VISIBLE);
				holder.imageViewD.setImageResource(R.drawable.corner_1);
			} else if (data.iconResId == 2) {
				holder.imageViewD.setVisibility(View.VISIBLE);
				holder.imageViewD.setImageResource(R.drawable.corner_2);
			} else if (data.iconResId == 3) {
				holder.imageViewD.setVisibility(View.VISIBLE);
				holder.imageViewD.setImageResource(R.drawable.corner_3);
			} else {
				holder.imageViewD.setVisibility(View.INVISIBLE);
			}
			// The row's item rides on the view tag, so the shared info listener gets it along with
			// the clicked view.
			holder.viewC.setTag(data);
			holder.viewC.setOnClickListener(mOnInfoClickListener);
			// On a null field the row keeps whatever initAppState had set so far, except that the
			// button's click listener is cleared. Position, versionCode and nodeName are logged.
			try {
				initAppState(data, holder);
			} catch (NullPointerException e) {
				holder.viewB.setOnClickListener(null);
				Logg.e(
						"Data-Exception",
						String.format("%d|%s|%s", position, data.versionCode,
								data.nodeName), e);
			}
		} else if (data.sortIndex == 2) {
			// Banner rows hide the app content and load the image with mAdOptions, without the
			// loading listener.
			holder.imageViewB.setVisibility(View.VISIBLE);
			holder.viewA.setVisibility(View.GONE);
			mImageLoader.displayImage(data.bigLogoName, holder.imageViewB,
					mAdOptions);
            holder.imageViewB.setTag(data);
            holder.imageViewB.setOnClickListener(mOnInfoClickListener);
		}

		return convertView;
	}

	public boolean isShowRanking() {
		return mIsShowRanking;
	}
	
	public boolean isUpdateProgress() {
		return isUpdateProgress;
	}

	public void setIsShowRanking(boolean mIsShowRanking) {
		// No refresh happens here; the change shows at the next getView, so callers notify the
		// adapter themselves.
		this.mIsShowRanking = mIsShowRanking;
	}
	
	public void setUpdateProgress(boolean isUpdateProgress) {
		this.isUpdateProgress = isUpdateProgress;
	}
}
