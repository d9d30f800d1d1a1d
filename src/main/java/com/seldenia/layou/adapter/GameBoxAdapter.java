/*
 * Binds AppNode items to rows of a game box list and drives each row's download control. getView
 * picks a row style from appData and sortIndex, and full app rows go through initAppState.
 * initAppState chooses open, install or download from the installed package, an APK file on disk
 * and any known DownloadTask. Rows showing a task have their views tagged with the task tag plus a
 * suffix. updateProgressAndState and updateSpeed later find those views in the ListView by tag and
 * refresh them without rebinding, so only rows currently attached are updated. A download reaching
 * its total rebinds the whole list.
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
import com.seldenia.layou.download.DownloadListener;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadFormatter;
import com.seldenia.layou.download.DownloadProgress;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.util.AppIntentUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Rows come from mDatas, and images and info clicks go through mImageLoader, mOptions,
 * mImageLoadingListener and mOnInfoClickListener, all inherited from BaseColumnAdapter.
 */
public class GameBoxAdapter extends BaseColumnAdapter {

	/**
	 * Defaults to true and is changed through setUpdateProgress.
	 */
	boolean isUpdateProgress = true;

	/**
	 * Bound to the Looper of the thread that constructs the adapter, so runnables posted to it run
	 * their view updates on that thread.
	 */
	Handler mHandler = new Handler();

	/**
	 * Searched by tag in updateProgressAndState and updateSpeed; views of rows not attached to it
	 * are not found, hence the null checks there.
	 */
	private ListView mListView;

	/**
	 * One listener instance is given to every DownloadTask bound in initAppState.
	 */
	private DownloadListener mDownloadProgressListener = new GameBoxDownloadListener(
			this);

	public GameBoxAdapter(Context context, ArrayList<AppNode> objects,
			ImageLoader imageLoader, DisplayImageOptions options,
			ImageLoadingListener imageLoadingListener, ListView listView) {
		super(context, objects, imageLoader, options, imageLoadingListener);
		mListView = listView;
	}

	/**
	 * Acts on a tap of the download control according to the task state. State -1 registers the
	 * task with DownloadManager and switches the row to progress view, 0 pauses and 1 resumes; any
	 * other state does nothing. On pause the version view shows download_state_nojudge, which
	 * makes updateSpeed stop overwriting it.
	 */
	final void downloadStateControl(DownloadTask task, GameBoxViewHolder holder) {
		if (task.getState() == -1) {
			// The DownloadManager instance is requested with the application context before the
			// static addTask is used.
			DownloadManager.getInstance(mContext.getApplicationContext());
			DownloadManager.addTask(task);
			showDownProgress(task, holder);
		} else if (task.getState() == 0) {
			holder.badgeView.setImageResource(R.drawable.appcontent_icon_v);
			holder.titleView.setText(R.string.download_state_downloading);
			holder.versionView.setText(R.string.download_state_nojudge);
			task.pause();
		} else if (task.getState() == 1) {
			holder.badgeView.setImageResource(R.drawable.appcontent_icon_o);
			holder.titleView.setText(R.string.download_state_pause);
			// Replacing the nojudge text lets updateSpeed write speeds into this view again.
			holder.versionView.setText("0KB/S");
			task.resume();
		}
	}

	/**
	 * Returns a recycled row to its idle look. It clears the four tags so later progress and speed
	 * lookups no longer reach this row, shows count, rating, price and status, hides the progress
	 * views and resets badge and title to the detail state. Visibility is only changed when it
	 * differs, checked once per group on countView and progressBar.
	 */
	private void hideDownProgress(GameBoxViewHolder holder) {
		holder.progressBar.setTag(null);
		holder.percentView.setTag(null);
		holder.titleView.setTag(null);
		holder.versionView.setTag(null);
		if (holder.countView.getVisibility() != View.VISIBLE) {
			holder.countView.setVisibility(View.VISIBLE);
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.priceView.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.VISIBLE);
		}
		if (holder.progressBar.getVisibility() != View.INVISIBLE) {
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.percentView.setVisibility(View.INVISIBLE);
			holder.versionView.setVisibility(View.INVISIBLE);
		}

		holder.badgeView.setImageResource(R.drawable.appcontent_icon_j);
		holder.titleView.setText(R.string.appcontent_btn_detail);
	}

	/**
	 * Starts from the idle row, then picks one state in order. An installed package gives open; an
	 * APK named after the version under AppConfig.getDownloadPath gives install; otherwise a
	 * download task is found or created. Each branch replaces the progressLayout click listener,
	 * so a recycled row does not keep the previous item's action.
	 */
	private void initAppState(AppNode item, GameBoxViewHolder holder) {
		hideDownProgress(holder);

		ImageView iconView = holder.iconView;

		// Key is the trimmed versionCode followed by the trimmed versionName. For example, "Foo" and
		// "1.2" give "Foo1.2". It serves as the APK file name and the task key.
		String version = new StringBuilder(item.versionCode.trim()).append(
				item.appData.versionName.trim()).toString();

		if (AppIntentUtil.isPackageInstalled(mContext.getApplicationContext(),
				item.appData.packageName)) {

			holder.badgeView.setImageResource(R.drawable.app_state_otb);
			holder.titleView.setText(R.string.appcontent_btn_open);
			final String packageName = item.appData.packageName;
			holder.progressLayout
					.setOnClickListener(new GameBoxOpenUrlClickListener(this,
							packageName));
		} else {
			// The path is the download path plus "/" plus version plus ".apk", so version Foo1.2
			// checks <download path>/Foo1.2.apk.
			if (AppIntentUtil.fileExists(new StringBuilder(String.valueOf(AppConfig.getDownloadPath())).append("/").append(version).append(".apk").toString())) {
				holder.badgeView.setImageResource(R.drawable.app_state_otu);
				holder.titleView.setText(R.string.appcontent_btn_install);
				holder.progressLayout.setOnClickListener(new GameBoxInstallClickListener(this, version));
			} else {
				// The id is built from the version and the download URL, so a row rebound later
				// with the same item looks up the same task.
				String id = DownloadTask
						.buildKey(version, item.appData.downloadUrl);

				DownloadManager.getInstance(mContext.getApplicationContext());
				DownloadTask task = DownloadManager.findTaskById(id);
				// A newly built task is not registered with DownloadManager here; in this class
				// only downloadStateControl calls addTask. The item is serialized with
				// AppNode.toJson and passed to the task.
				if (task == null) {
					String intent = AppNode.toJson(item);
					task = new DownloadTask(mContext.getApplicationContext(),
						version, item.appData.downloadUrl,
						".apk", intent,
						item.appData.packageName);
				} else {
					// A task already known to DownloadManager keeps the row in progress view with
					// its stored progress.
					showDownProgress(task,holder);
				}
				// Set on both new and found tasks, replacing whatever listener a found task had.
				task.listener = mDownloadProgressListener;
				// The listener captures this task, icon and holder, so it must be rebuilt on every
				// bind.
				holder.progressLayout.setOnClickListener(new GameBoxItemClickListener(this, task, iconView, holder));
			}
		}
	}

	/**
	 * Switches the row to progress view and tags the progress bar, percent, title and version
	 * views with the task tag plus "progress", "progressState", "state" and "speed"; for tag abc
	 * the bar gets abcprogress. These are the keys updateProgressAndState and updateSpeed search
	 * for. State 0 puts the percent in the title, state 1 the downloading text, and other states
	 * leave badge and title unchanged.
	 */
	private void showDownProgress(DownloadTask task, GameBoxViewHolder holder) {
		if (holder.countView.getVisibility() != View.INVISIBLE) {
			holder.countView.setVisibility(View.INVISIBLE);
			holder.ratingBar.setVisibility(View.INVISIBLE);
			holder.priceView.setVisibility(View.INVISIBLE);
			holder.statusView.setVisibility(View.INVISIBLE);
		}
		if (holder.progressBar.getVisibility() != View.VISIBLE) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.percentView.setVisibility(View.VISIBLE);
			holder.versionView.setVisibility(View.VISIBLE);
		}

		String taskId = task.getTag();
		DownloadProgress progress = task.getInfo();

		holder.progressBar.setTag(new StringBuilder().append(taskId)
				.append("progress").toString());
		holder.percentView.setTag(new StringBuilder().append(taskId)
				.append("progressState").toString());
		holder.titleView.setTag(new StringBuilder().append(taskId)
				.append("state").toString());
		holder.versionView.setTag(new StringBuilder().append(taskId)
				.append("speed").toString());

		// Max is set before progress because ProgressBar clamps progress to the current max.
		holder.progressBar.setMax(progress.getTotal());
		holder.progressBar.setProgress(progress.getProgress());
		holder.percentView.setText(DownloadFormatter.formatProgress(
				progress.getProgress(), progress.getTotal()));

		if (task.getState() == 0) {
			holder.badgeView.setImageResource(R.drawable.appcontent_icon_o);
			holder.titleView.setText(DownloadFormatter.formatPercent(
					progress.getProgress(), progress.getTotal()));
		} else if (task.getState() == 1) {
			holder.badgeView.setImageResource(R.drawable.appcontent_icon_v);
			holder.titleView.setText(R.string.download_state_downloading);
		}
	}

	/**
	 * Takes a task tag as itemId and updates whichever of that task's tagged progress bar, percent
	 * and title views are attached. When current equals total, for example 500 of 500, the whole
	 * list is rebound, so initAppState chooses each row's state again.
	 */
	final void updateProgressAndState(int current, int total, String itemId,
									  int state) {
		ProgressBar progressBar = (ProgressBar) mListView
				.findViewWithTag(new StringBuilder().append(itemId).append(
						"progress").toString());
		TextView percentView = (TextView) mListView
				.findViewWithTag(new StringBuilder().append(itemId).append(
						"progressState").toString());
		TextView titleView = (TextView) mListView.findViewWithTag(new StringBuilder().append(itemId).append("state").toString());
		if (progressBar != null) {
			// Max is only reset when the total changed, and progress is set afterwards so it is
			// checked against the new max.
			if (total != progressBar.getMax()) {
				progressBar.setMax(total);
			}
			progressBar.setProgress(current);
		}
		if (percentView != null) {
			percentView.setText(DownloadFormatter.formatProgress(current, total));
		}
		if (titleView != null) {
			titleView.setText(DownloadFormatter.formatPercent(current, total));
		}
		if (current == total) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Writes the speed into the view tagged itemId plus "speed" unless that view shows
	 * download_state_nojudge, the text downloadStateControl sets on pause. A missing view or a
	 * null speed is ignored.
	 */
	final void updateSpeed(String itemId, String speed) {
		TextView versionView = (TextView) mListView
				.findViewWithTag(new StringBuilder().append(itemId).append(
						"speed").toString());
		if (versionView != null && speed != null) {
			String text = versionView.getText().toString();
			if (!mContext.getString(R.string.download_state_nojudge).equals(
					text)) {
				versionView.setText(speed);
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

	/**
	 * Inflates item_box_app on first use and caches all its views in a GameBoxViewHolder kept as
	 * the row tag; recycled rows reuse that holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppNode item = mDatas.get(position);
		GameBoxViewHolder holder;
		if (convertView == null) {
			holder = new GameBoxViewHolder(this);

			convertView = LinearLayout.inflate(mContext, R.layout.item_box_app,
					null);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.app_image);
			holder.sizeView = (TextView) convertView
					.findViewById(R.id.item_version);
			holder.countView = (TextView) convertView
					.findViewById(R.id.android_comment_count);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.android_item_star);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.item_banner_thumbnail);
			holder.downloadLayout = convertView
					.findViewById(R.id.item_download_layout);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.app_content_txt2);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.android_hot);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.app_detail_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.app_detail_txt);
			holder.progressLayout = convertView
					.findViewById(R.id.app_detail_icon_download);
			holder.actionLayout = convertView
					.findViewById(R.id.box_item_action);
			holder.versionView = (TextView) convertView
					.findViewById(R.id.download_state);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.download_progress);
			holder.percentView = (TextView) convertView
					.findViewById(R.id.download_text);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.item_update_arrow);
			holder.descView = (TextView) convertView
					.findViewById(R.id.item_update_desc);
			holder.tagView = (TextView) convertView
					.findViewById(R.id.item_update_tag);
			holder.pauseView = convertView
					.findViewById(R.id.item_action_pause);
			holder.cancelView = convertView
					.findViewById(R.id.item_action_cancel);

			convertView.setTag(holder);
		} else {
			holder = (GameBoxViewHolder) convertView.getTag();
		}

		// Rows without appData only get content when sortIndex is 0. That row shows the pause view
		// with desc, tag and arrow image, hides thumbnail and download area, and gives cancelView
		// the item as tag with the info click listener.
		if (item.appData == null) {
			if (item.sortIndex == 0) {
				holder.descView.setText(item.versionCode);
				holder.tagView.setText(String.valueOf(item.updateFlag));

				mImageLoader.displayImage(item.bigLogoName, holder.arrowView,
						mOptions, mImageLoadingListener);
				holder.cancelView.setTag(item);
				holder.cancelView.setOnClickListener(mOnInfoClickListener);
				holder.pauseView.setVisibility(View.VISIBLE);
				holder.thumbView.setVisibility(View.GONE);
				holder.downloadLayout.setVisibility(View.GONE);
			}
		} else {
			// sortIndex 0 is the full app row: the download area is shown and filled, then handed
			// to initAppState. sortIndex 2 is a thumbnail-only row.
			if (item.sortIndex == 0) {
				holder.thumbView.setVisibility(View.GONE);
				holder.downloadLayout.setVisibility(View.VISIBLE);
				holder.pauseView.setVisibility(View.GONE);
				holder.sizeView.setText(item.versionCode);
				holder.priceView.setText(item.appSize);
				holder.ratingBar.setRating(item.rating);
				holder.countView.setText(String.format("[%s]", item.author));
				// Below 10000 the raw count goes into person_attention. From 10000 up it is
				// divided by 10000 and printed with pattern "0", so 36000 gives 3.6, shown as 4 in
				// attention_num.
				if ((item.quality) < 10000) {
					holder.statusView.setText(String.format(mContext
							.getString(R.string.person_attention), item.quality));
				} else {
					float q = item.quality;
					DecimalFormat df = new DecimalFormat();
					String style = "0";

					df.applyPattern(style);

					holder.statusView.setText(String.format(mContext
							.getString(R.string.attention_num), df.format(q / 10000)));
				}

				mImageLoader.displayImage(item.bigLogoName, holder.iconView,
						mOptions, mImageLoadingListener);

				// The item is stored as the tag before the shared mOnInfoClickListener is
				// attached; cancelView and thumbView follow the same pattern.
				holder.actionLayout.setTag(item);
				holder.actionLayout.setOnClickListener(mOnInfoClickListener);
				initAppState(item, holder);
			} else if (item.sortIndex == 2) {
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.downloadLayout.setVisibility(View.GONE);
				holder.pauseView.setVisibility(View.GONE);

				mImageLoader.displayImage(item.bigLogoName, holder.thumbView,
						mOptions);

				holder.thumbView.setTag(item);
				holder.thumbView.setOnClickListener(mOnInfoClickListener);
			}
		}

		return convertView;
	}

	public boolean isUpdateProgress() {
		return isUpdateProgress;
	}

	public void setUpdateProgress(boolean isUpdateProgress) {
		this.isUpdateProgress = isUpdateProgress;
	}
}
