/*
 * Click handler for MainActivity's title bar and shortcut buttons. The main button toggles the
 * sliding menu, and the download, app-manager and tuijian buttons each open their activity with
 * the same slide transition.
 */
package com.seldenia.layou.activity;

import android.content.Intent;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.ui.component.TitleBarModes;

final class MainClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	// OnClickListener -------------------------------------------------------
	@Override
	public final void onClick(final View view) {
		if (view.getId() == R.id.btn_main) {
			// The button's tag must be an Integer; the menu toggles only in
			// TitleBarModes.MODE_NORMAL, and clicks in any other mode are ignored.
			if (((Integer) view.getTag()).intValue() == TitleBarModes.MODE_NORMAL) {
				activity.toggle();
			}
		} else if (view.getId() == R.id.btn_download) {
			final Intent intent = new Intent(activity, DownloadManagerActivity.class);
			activity.startActivity(intent);
			// Setting the transition right after startActivity replaces the default animation for
			// this launch.
			activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_pre_out);
		} else if (view.getId() == R.id.btn_app_manager) {
			final Intent intent = new Intent(activity, AppManagerActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_pre_out);
		} else if (view.getId() == R.id.btn_tuijian) {
			final Intent intent = new Intent(activity, SearchActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_pre_out);
		}
	}
}
