/*
 * Turns a drawer row's view id into an Intent and starts it from the fragment at the end of
 * onClick; unknown ids start nothing. Only the feedback row passes the user's info, under
 * AppConfig.userInfoFile, and only the update row depends on state, the fragment's hasUpdate flag.
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.activity.CollectActivity;
import com.seldenia.layou.activity.DownloadManagerActivity;
import com.seldenia.layou.activity.FeedBackActivity;
import com.seldenia.layou.activity.MainActivity;
import com.seldenia.layou.base.AppConfig;

/**
 * 侧滑面板菜单项：反馈、收藏、分享、下载、检查更新
 */
final class LeftMenuClickListener implements View.OnClickListener {
	final LeftSlidingFragment fragment;

	LeftMenuClickListener(LeftSlidingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// Left null for unmatched ids and for the update row when there is no update; the final
		// null check relies on that.
		Intent intent = null;
		if (id == R.id.sliding_drawer_ly_cloudnews) {
			intent = new Intent(fragment.getActivity(), FeedBackActivity.class);
			intent.putExtra(AppConfig.userInfoFile, fragment.userInfo);
		} else if (id == R.id.sliding_drawer_ly_my_favority) {
			intent = new Intent(fragment.getActivity(), CollectActivity.class);
		} else if (id == R.id.sliding_drawer_ly_my_download) {
			intent = new Intent(fragment.getActivity(), DownloadManagerActivity.class);
		} else if (id == R.id.sliding_drawer_ly_my_exchange) {
			Intent it = new Intent(Intent.ACTION_SEND);
			it.setType("text/plain");
			it.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.share_to_friend_title));
			it.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_to_friend_content) + AppConfig.layouDownloadUrl);
			// The system chooser wraps the plain-text share, whose body is the share text with the
			// download address appended.
			intent = Intent.createChooser(it, fragment.getString(R.string.share_to_));
		} else if (id == R.id.sliding_drawer_ly_fresh) {
			// A newer client found by refreshVersionHint is offered by MainActivity's update dialog.
			if (fragment.hasUpdate) {
				intent = new Intent(fragment.getActivity(), MainActivity.class);
				intent.putExtra("ClientUpdateFormService", true);
			} else {
				// Only a toast is shown here; intent stays null, so nothing is started.
				Toast.makeText(fragment.getActivity(), R.string.update_latest, Toast.LENGTH_SHORT).show();
			}
		}
		if (intent != null) {
			fragment.startActivity(intent);
		}
	}
}
