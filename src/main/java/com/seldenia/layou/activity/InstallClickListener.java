/*
 * Click handler that starts installing the package downloaded for one ContentActivity.
 */
package com.seldenia.layou.activity;

import android.view.View;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.util.AppIntentUtil;

/**
 * Installs the downloaded apk of one ContentActivity, <downloadPath>/<fileName>.apk.
 */
final class InstallClickListener implements View.OnClickListener {

	final ContentActivity activity;

	InstallClickListener(final ContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// The path and context are read from the activity at click time, so a fileName set after
		// this listener was made is the one used.
		AppIntentUtil.installApk(activity.context, AppConfig.getDownloadPath() + "/" + activity.fileName + ".apk");
	}

}
