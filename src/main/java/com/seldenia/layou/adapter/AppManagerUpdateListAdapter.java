/*
 * Binds a list of AppInfo update entries to list rows and drives each row's status icon, status
 * text, progress display and click listeners. getView fills the fixed fields (name, sizes,
 * versions, icon, note) and, for entries with an update URL, calls initAppState. initAppState
 * picks a route from the installed flag, an already downloaded apk and the update type, then wires
 * the row to a DownloadTask that is either found in DownloadManager or newly built. While a
 * download runs, showDownProgress tags the row's progress, percent, state and speed views with the
 * task's tag plus a suffix, and updateProgressAndState and updateSpeed later find those views
 * through the ListView by the same tags. Two maps shared by these methods carry patch downloads:
 * mSmartUpdateMap marks an id as a patch, and mHandlePatchMap marks a finished patch for which
 * UpdatePatchThread has been started.
 */
package com.seldenia.layou.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Paint;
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

import com.seldenia.layou.R;
import com.seldenia.layou.activity.AppManagerActivity;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.download.DownloadFormatter;
import com.seldenia.layou.download.DownloadListener;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.download.DownloadProgress;
import com.seldenia.layou.download.DownloadTask;
import com.seldenia.layou.model.AppInfo;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.ui.fragment.BaseFragment;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.Md5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class AppManagerUpdateListAdapter extends BaseAdapter {

	boolean isUpdateProgress = true;

	// 设置每个页面是否有项被选中
	int mSelectedPosition = -1;

	/**
	 * Created in the constructor, so it posts to the looper of whichever thread constructs the
	 * adapter.
	 */
	Handler mHandler;

	/**
	 * Held by reference, not copied, so getCount, getItem and getView always read the caller's
	 * current list.
	 */
	private ArrayList<AppInfo> mDatas;

	/**
	 * Searched with findViewWithTag by updateProgressAndState and updateSpeed; only rows currently
	 * attached to it can be reached that way.
	 */
	private ListView mListView;
	/**
	 * Null when the Context constructor is used; updateProgressAndState reads it when a download
	 * reaches its max, so that path needs the BaseFragment constructor and an AppManagerActivity
	 * host.
	 */
	BaseFragment mFragment;

	Context mContext;
	/**
	 * Maps DownloadTask.buildKey(key, bulkUpdateUrl) ids to their AppInfo; initAppState fills it,
	 * and updateProgressAndState checks it to decide whether a finished download gets an
	 * UpdatePatchThread.
	 */
	HashMap<String, AppInfo> mSmartUpdateMap = new HashMap<String, AppInfo>();
	/**
	 * Holds patch ids whose download reached its max; initAppState removes the entry the next time
	 * it binds that row, so the queued look is drawn once and the later bind takes the normal
	 * route.
	 */
	HashMap<String, Boolean> mHandlePatchMap = new HashMap<String, Boolean>();

	/**
	 * One listener shared by every task that initAppState wires for download.
	 */
	private DownloadListener mDownloadProgressListener = new AppManagerUpdateProgressListener(this);

	public AppManagerUpdateListAdapter(Context context, ArrayList<AppInfo> datas, ListView listView) {
		this.mContext = context;
		this.mDatas = datas;
		this.mListView = listView;
		this.mHandler = new Handler();
	}

	/**
	 * The context comes from fragment.getActivity(), so the fragment must already be attached when
	 * the adapter is built.
	 */
	public AppManagerUpdateListAdapter(BaseFragment fragment, ArrayList<AppInfo> datas, ListView listView) {
		this(fragment.getActivity(), datas, listView);
		this.mFragment = fragment;
	}

	/**
	 * The installed apk of a package ({@code /data/app/<package>-1.apk} on older Android); an app that
	 * isn't installed throws FileNotFoundException.
	 */
	static String installedApk(Context context, String packageName) throws IOException {
		try {
			return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
		} catch (NameNotFoundException e) {
			// Rethrowing as FileNotFoundException lets both callers handle a missing package with
			// their single IOException catch, which leaves the MD5 null.
			throw new FileNotFoundException(packageName);
		}
	}

	/**
	 * Moves a task on according to its current state. State -1 registers it with DownloadManager
	 * and switches the row to the progress display. State 0 shows the paused look and calls
	 * pause(). State 1 shows the waiting look with a zero speed and calls resume(). Any other
	 * state, such as the 2 that initAppState sets on placeholder tasks, changes neither the task
	 * nor the row.
	 */
	final void downloadStateControl(DownloadTask info, AppItemHolder holder) {
		if (info.getState() == -1) {
			// The return value is dropped; each static DownloadManager call in this class comes
			// right after such a getInstance call.
			DownloadManager.getInstance(mContext.getApplicationContext());
			DownloadManager.addTask(info);
			showDownProgress(info, holder);
		} else if (info.getState() == 0) {
			holder.statusIcon.setImageResource(R.drawable.app_ic_start);
			holder.statusText.setText(R.string.app_status_pause);
			// updateSpeed compares against this same string and leaves the view alone while it is
			// shown, so speed reports that arrive after a pause cannot overwrite it.
			holder.speedText.setText(R.string.app_pause_progress);
			info.pause();
		} else if (info.getState() == 1) {
			holder.statusIcon.setImageResource(R.drawable.app_ic_pause);
			holder.statusText.setText(R.string.app_status_wait);
			holder.speedText.setText("0KB/S");
			info.resume();
		}
	}

	/**
	 * Reverses showDownProgress. Clearing the four tags means findViewWithTag no longer reaches
	 * this row, so a recycled row stops receiving another task's progress and speed updates.
	 */
	private void hideDownProgress(AppItemHolder holder) {
		holder.progressBar.setTag(null);
		holder.progressStateText.setTag(null);
		holder.statusText.setTag(null);
		holder.speedText.setTag(null);
		holder.sizeText.setVisibility(View.VISIBLE);
		holder.versionText.setVisibility(View.VISIBLE);
		holder.apkSizeText.setVisibility(View.VISIBLE);
		holder.sourceText.setVisibility(View.VISIBLE);
		holder.extraText.setVisibility(View.VISIBLE);
		// INVISIBLE keeps these views' layout space, while GONE removes the cancel button's space
		// entirely.
		holder.progressBar.setVisibility(View.INVISIBLE);
		holder.progressStateText.setVisibility(View.INVISIBLE);
		holder.speedText.setVisibility(View.INVISIBLE);
		holder.cancelButton.setVisibility(View.GONE);
		holder.statusIcon.setImageResource(R.drawable.app_ic_download);
		holder.statusText.setText(R.string.app_status_download);
	}

	/**
	 * Chooses the row's route. An installed entry gets only the install listener. An entry whose
	 * apk is already downloaded gets the verify listener and, when it qualifies, a patch task. Any
	 * other entry gets a patch or full-apk download task, looked up first in DownloadManager.
	 * Routes that leave task null get a placeholder full-apk task with state 2, so the update,
	 * cancel and delete buttons always have a task when the method reaches its end.
	 */
	private void initAppState(final AppInfo app, AppItemHolder holder) {
		DownloadTask task = null;

		// Starts every bind from the idle look, whatever a recycled row showed before.
		hideDownProgress(holder);
		String id = app.packageName;
		// With appName " Foo " and newVersionName "2.1", key is "Foo2.1". That key names the
		// downloaded file checked below and feeds every DownloadTask and buildKey call here.
		String key = new StringBuilder(app.appName.trim()).append(app.newVersionName.trim()).toString();
		final String detailJson = AppNode.toDetailJson(app);
		if (app.installed) {
			holder.statusIcon.setImageResource(R.drawable.app_ic_install);
			holder.statusText.setText(R.string.app_status_install);
			holder.actionView.setOnClickListener(new AppManagerUpdateInstallListener(this, app));
		} else if (AppIntentUtil.fileExists(AppConfig.getDownloadPath() + "/" + key + ".apk")) {
			holder.statusIcon.setImageResource(R.drawable.app_ic_verify);
			holder.statusText.setText(R.string.app_status_verify);
			holder.actionView.setOnClickListener(new AppManagerUpdateVerifyListener(this, key, id, app));

			// The patch route is used only when app.updateType is "1" and the installed apk's MD5
			// equals app.fileCheckCode. A read failure leaves the MD5 null, which counts as a mismatch.
			if ("1".equals(app.updateType)) {
				String oldApkMd5 = null;
				try {
					oldApkMd5 = Md5Util.md5File(new File(installedApk(mContext, app.packageName)));
				} catch (IOException e) {
				}
				if (oldApkMd5 != null && oldApkMd5.equals(app.fileCheckCode)) {
					holder.apkSizeText.setText(app.bulkAppSize);
					// Registering this id lets updateProgressAndState recognize a download with
					// the same id as a patch when it reaches its max.
					String patchid = DownloadTask.buildKey(key, app.bulkUpdateUrl);
					mSmartUpdateMap.put(patchid, app);
					task = new DownloadTask(mContext.getApplicationContext(), key, app.bulkUpdateUrl, ".patch", detailJson,
							app.packageName);
					// downloadStateControl has no branch for state 2, so passing it this task does
					// nothing.
					task.setState(2);
					holder.updateButton.setOnClickListener(new AppManagerUpdateClearListener(this, task));
				}
			}
		} else {
			// Id of the full-apk download for this key and updateUrl, used by both non-patch
			// lookups below.
			String originappid = DownloadTask.buildKey(key, app.updateUrl);

			if ("1".equals(app.updateType)) {
				String patchid = DownloadTask.buildKey(key, app.bulkUpdateUrl);
				if (mHandlePatchMap.containsKey(patchid)) {
					// The entry is consumed here, so only this one bind shows the queued look and
					// the method returns before any task is chosen.
					mHandlePatchMap.remove(patchid);
					holder.statusIcon.setImageResource(R.drawable.app_ic_download);
					holder.statusText.setText(R.string.app_status_queue);
					holder.speedText.setVisibility(View.VISIBLE);
					holder.speedText.setText(R.string.app_wait_progress);
					holder.apkSizeText.setText(app.bulkAppSize);
					holder.actionView.setOnClickListener(null);
					return;
				}
				DownloadManager.getInstance(mContext.getApplicationContext());
				// A patch task already known to DownloadManager is shown as is, without rechecking
				// the installed apk's MD5.
				task = DownloadManager.findTaskById(patchid);
				if (task == null) {
					String oldApkMd5 = null;
					try {
						oldApkMd5 = Md5Util.md5File(new File(installedApk(mContext, app.packageName)));
					} catch (IOException e) {
					}
					// A matching MD5 takes the patch route. A mismatch, including an apk that
					// could not be read, falls back to the full apk at updateUrl.
					if (oldApkMd5 != null && oldApkMd5.equals(app.fileCheckCode)) {
						holder.apkSizeText.setText(app.bulkAppSize);
						patchid = DownloadTask.buildKey(key, app.bulkUpdateUrl);
						holder.statusIcon.setImageResource(R.drawable.app_ic_download);
						holder.statusText.setText(R.string.app_status_queue);
						mSmartUpdateMap.put(patchid, app);
						DownloadManager.getInstance(mContext.getApplicationContext());
						task = DownloadManager.findTaskById(patchid);
						// A task already in DownloadManager is reused and its progress shown;
						// otherwise a fresh task is built and the row keeps the idle look set
						// above.
						if (task == null) {
							task = new DownloadTask(mContext.getApplicationContext(), key, app.bulkUpdateUrl, ".patch", detailJson,
									app.packageName);
						} else {
							showDownProgress(task, holder);
						}
					} else {
						holder.statusIcon.setImageResource(R.drawable.app_ic_download);
						holder.statusText.setText(R.string.app_status_download);
						DownloadManager.getInstance(mContext.getApplicationContext());
						task = DownloadManager.findTaskById(originappid);
						if (task == null) {
							task = new DownloadTask(mContext.getApplicationContext(), key, app.updateUrl, ".apk", detailJson,
									app.packageName);
						} else {
							showDownProgress(task, holder);
						}
					}
				} else {
					showDownProgress(task, holder);
				}
			} else {
				holder.statusIcon.setImageResource(R.drawable.app_ic_download);
				holder.statusText.setText(R.string.app_status_download);
				DownloadManager.getInstance(mContext.getApplicationContext());
				task = DownloadManager.findTaskById(originappid);
				if (task == null) {
					task = new DownloadTask(mContext.getApplicationContext(), key, app.updateUrl, ".apk", detailJson, app.packageName);
				} else {
					showDownProgress(task, holder);
				}
			}
			// Every download-route task, found or new, is given the shared progress listener
			// before being wired to the action view.
			task.listener = mDownloadProgressListener;
			holder.actionView.setOnClickListener(new AppManagerUpdateDownloadListener(this, task, holder));
		}

		// task is null here only on the installed route, or on the downloaded-apk route when the
		// patch checks failed.
		if (task == null) {
			task = new DownloadTask(mContext.getApplicationContext(), key, app.updateUrl, ".apk", detailJson, app.packageName);
			task.setState(2);
		}
		// Reached by every route except the queued early return, so these three buttons are
		// rebound on each normal bind.
		holder.updateButton.setOnClickListener(new AppManagerUpdateCancelListener(this, task));
		holder.cancelButton.setOnClickListener(new AppManagerUpdateHideListener(this, task));
		holder.deleteButton.setOnClickListener(new CatalogClickListener(this, detailJson));
	}

	/**
	 * The message is app_delete_confirm formatted with appName. setCanceledOnTouchOutside(false)
	 * applies to the dialog that show() returns, so touching outside it does not dismiss it.
	 */
	final void showDelDialog(final AppInfo app) {
		new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.app_delete)).setMessage(String.format(mContext.getString(R.string.app_delete_confirm), app.appName))
				.setPositiveButton(mContext.getString(R.string.app_confirm), new AppManagerUpdateDialogListener(this, app))
				.setNegativeButton(mContext.getString(R.string.app_cancel), new AppManagerUpdateDismissListener(this)).show()
				.setCanceledOnTouchOutside(false);

	}

	/**
	 * Switches the row from the static fields to the progress display and tags its views so later
	 * progress and speed callbacks can find them.
	 */
	private void showDownProgress(DownloadTask info, AppItemHolder holder) {
		holder.sizeText.setVisibility(View.INVISIBLE);
		holder.versionText.setVisibility(View.INVISIBLE);
		holder.apkSizeText.setVisibility(View.INVISIBLE);
		holder.sourceText.setVisibility(View.INVISIBLE);
		holder.extraText.setVisibility(View.INVISIBLE);
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.progressStateText.setVisibility(View.VISIBLE);
		holder.speedText.setVisibility(View.VISIBLE);
		holder.cancelButton.setVisibility(View.VISIBLE);

		String key = info.getTag();
		DownloadProgress pi = info.getInfo();
		// With a tag of "abc", the four views get "abcprogress", "abcprogressState", "abcstate"
		// and "abcspeed"; String.valueOf turns a null tag into "null".
		holder.progressBar.setTag(new StringBuilder(String.valueOf(key)).append("progress").toString());
		holder.progressStateText.setTag(new StringBuilder(String.valueOf(key)).append("progressState").toString());
		holder.statusText.setTag(new StringBuilder(String.valueOf(key)).append("state").toString());
		holder.speedText.setTag(new StringBuilder(String.valueOf(key)).append("speed").toString());

		// The max is set before the progress because ProgressBar clamps the progress to the
		// current max.
		holder.progressBar.setMax(pi.getTotal());
		holder.progressBar.setProgress(pi.getProgress());
		holder.progressStateText.setText(DownloadFormatter.formatProgress(pi.getProgress(), pi.getTotal()));

		// Only states 0 and 1 change the icon and text here. Any other state keeps what the caller
		// set, such as the queued text from initAppState.
		if (info.getState() == 0) {
			holder.statusIcon.setImageResource(R.drawable.app_ic_pause);
			holder.statusText.setText(DownloadFormatter.formatPercent(pi.getProgress(), pi.getTotal()));
		} else if (info.getState() == 1) {
			holder.statusIcon.setImageResource(R.drawable.app_ic_start);
			holder.statusText.setText(R.string.app_status_pause);
		}
	}

	/**
	 * 更新进度条
	 */
	final void updateProgressAndState(int progress, int max, String targetID, int position) {
		// Finds views by the tags showDownProgress set. A row scrolled away or rebound to another
		// entry yields null and is skipped, but the completion step below still runs.
		ProgressBar bar = (ProgressBar) mListView.findViewWithTag(new StringBuilder(String.valueOf(targetID)).append("progress").toString());
		TextView text = (TextView) mListView.findViewWithTag(new StringBuilder(String.valueOf(targetID)).append("progressState").toString());
		TextView status = (TextView) mListView.findViewWithTag(new StringBuilder(String.valueOf(targetID)).append("state").toString());

		if (bar != null) {
			// setMax runs only on change, and always before setProgress, so the new value is not
			// clamped to a stale max.
			if (max != bar.getMax()) {
				bar.setMax(max);
			}
			bar.setProgress(progress);
		}

		if (text != null) {
			text.setText(DownloadFormatter.formatProgress(progress, max));
		}
		if (status != null) {
			status.setText(DownloadFormatter.formatPercent(progress, max));
		}

		// Completion check: progress 1000 with max 1000 qualifies, and so does 0 with 0. A patch
		// id is marked in mHandlePatchMap and handed to UpdatePatchThread, and every completion
		// refreshes the host activity's fragments.
		if (progress == max) {
			if (mSmartUpdateMap.containsKey(targetID)) {
				mHandlePatchMap.put(targetID, true);
				AppInfo info = mSmartUpdateMap.get(targetID);
				new UpdatePatchThread(this, info, targetID).start();
			}
			
			((AppManagerActivity)mFragment.getActivity()).refreshFragments();
		}
	}

	/**
	 * Finds the speed view by its "speed" tag and writes the new speed, unless the view shows the
	 * paused text that downloadStateControl sets.
	 */
	final void updateSpeed(final String targetID, final String speed) {
		TextView text = (TextView) mListView.findViewWithTag(new StringBuilder(String.valueOf(targetID)).append("speed").toString());
		if (text != null) {
			String state = text.getText().toString();
			if (!mContext.getString(R.string.app_pause_progress).equals(state)) {
				text.setText(speed);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppItemHolder holder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(mContext, R.layout.app_list_update_item, null);
			holder = new AppItemHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_item_icon);
			holder.nameText = ((TextView) convertView.findViewById(R.id.app_item_name));
			holder.versionText = ((TextView) convertView.findViewById(R.id.app_item_version));
			holder.sourceText = (TextView) convertView.findViewById(R.id.app_item_source);
			holder.sizeText = (TextView) convertView.findViewById(R.id.app_item_size);
			holder.apkSizeText = (TextView) convertView.findViewById(R.id.app_item_apk_size);
			holder.extraText = (TextView) convertView.findViewById(R.id.app_item_extra);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.app_item_action_image);
			holder.statusText = (TextView) convertView.findViewById(R.id.app_item_action_state);
			holder.speedText = (TextView) convertView.findViewById(R.id.app_item_speed);
			holder.actionView = convertView.findViewById(R.id.app_item_action);
			holder.itemView = convertView.findViewById(R.id.app_item);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.app_item_progress);
			holder.progressStateText = (TextView) convertView.findViewById(R.id.app_item_progress_state);
			holder.selectedView = convertView.findViewById(R.id.selected_view);
			holder.updateButton = convertView.findViewById(R.id.app_menu_update);
			holder.cancelButton = convertView.findViewById(R.id.app_menu_cancel);
			holder.deleteButton = convertView.findViewById(R.id.app_menu_delete);
			holder.noteText = (TextView) convertView.findViewById(R.id.app_item_note_text);
			holder.noteContainer = convertView.findViewById(R.id.app_item_note_container);
			convertView.setTag(holder);
		} else {
			holder = (AppItemHolder) convertView.getTag();
		}

		// Only positions inside mDatas are bound; any other position returns the view unchanged.
		if (position <= mDatas.size() - 1) {
			final AppInfo app = mDatas.get(position);
			holder.nameText.setText(app.appName);
			// When app.oldAppSize is "0", the size comes from the installed app's source file. 1048576 =
			// 1024×1024, so 5242880 bytes shows as "5.00M". Any lookup failure leaves the previous
			// text.
			if (!app.oldAppSize.equals("0")) {
				holder.sizeText.setText(app.oldAppSize + "M");
			} else {
				try {
					PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES);
					ApplicationInfo appInfo = packageInfo.applicationInfo;
					File file = new File(appInfo.publicSourceDir);
					long size = file.length();
					DecimalFormat df = new DecimalFormat();
					df.applyPattern("0.00M");
					String dateString = df.format((float) size / 1048576);
					holder.sizeText.setText(dateString);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The new package size is shown as appSize followed by "M", for example "12.5M".
			holder.apkSizeText.setText(app.appSize + "M");

			// set style
			if (!"".equals(app.appSize)) {
				// The old size is struck through whenever app.appSize is non-empty. The else branch
				// resets the flags so recycled rows lose the strike.
				holder.sizeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				holder.sizeText.getPaint().setFlags(0);
			}

			// The version line combines the app_version string with the installed versionName, and
			// the source line shows the new version, for example " > 2.1".
			holder.versionText.setText(new StringBuilder(mContext.getString(R.string.app_version)).append(app.versionName).toString());
			holder.sourceText.setText(" > " + app.newVersionName);
			// Any non-empty description shows the note container; an empty string hides it, so
			// recycled rows do not keep an old note.
			if (!"".equals(app.description)) {
				holder.noteText.setText(app.description);
				holder.noteContainer.setVisibility(View.VISIBLE);
			} else {
				holder.noteContainer.setVisibility(View.GONE);
			}

			// Uses the installed app's own icon when the package manager finds it, and the default
			// drawable otherwise.
			Drawable icon = null;
			try {
				icon = mContext.getPackageManager().getApplicationIcon(app.packageName);
			} catch (NameNotFoundException e) {
				// Ignore
			}
			if (icon != null) {
				holder.icon.setImageDrawable(icon);
			} else {
				holder.icon.setImageResource(R.drawable.app_default_icon);
			}
			// Download state is bound only when app.updateUrl is non-empty.
			if (app.updateUrl != null && !"".equals(app.updateUrl)) {
				holder.versionText.setVisibility(View.VISIBLE);
				holder.sizeText.setVisibility(View.VISIBLE);
				holder.apkSizeText.setVisibility(View.VISIBLE);
				holder.extraText.setVisibility(View.VISIBLE);
				holder.sourceText.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.progressStateText.setVisibility(View.INVISIBLE);
				initAppState(app, holder);
			}
			// mSelectedPosition starts at -1, which matches no position, so no row shows
			// selectedView until it changes.
			if (position == mSelectedPosition) {
				holder.selectedView.setVisibility(View.VISIBLE);
			} else {
				holder.selectedView.setVisibility(View.GONE);
			}
			// A fresh listener is built on each bind so it carries the row's current position
			// rather than the one from before recycling.
			holder.itemView.setOnClickListener(new AppManagerUpdateSelectListener(this, position));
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
