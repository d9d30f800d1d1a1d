/*
 * Turns a header view's id into an activity class and starts it with the fragment's userInfo
 * attached under AppConfig.userInfoFile, the same extra for every target. Most ids map to one
 * fixed class; only the name label checks state, and ids not matched start nothing.
 */
package com.seldenia.layou.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.seldenia.layou.R;
import com.seldenia.layou.activity.AboutActivity;
import com.seldenia.layou.activity.AppManagerActivity;
import com.seldenia.layou.activity.DownloadManagerActivity;
import com.seldenia.layou.activity.LoginActivity;
import com.seldenia.layou.activity.PepperManageActivity;
import com.seldenia.layou.activity.SysNewsActivity;
import com.seldenia.layou.activity.SystemSetActivity;
import com.seldenia.layou.activity.UserCenterActivity;
import com.seldenia.layou.base.AppConfig;

/**
 * 侧滑面板头部按钮：头像、昵称、消息、辣椒、设置、应用管理、下载、关于
 */
final class SlidingClickListener implements View.OnClickListener {
	final LeftSlidingFragment fragment;

	SlidingClickListener(LeftSlidingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Stays null for unmatched ids; the check after the branches then skips starting anything.
		Class<?> clazz = null;
		int id = v.getId();
		if (id == R.id.sliding_menu_header_avatar) {
			clazz = UserCenterActivity.class;
		} else if (id == R.id.sliding_menu_header_txt_name) {
			// The name shows the login prompt while the user has no nickname.
			if (fragment.userInfo == null || TextUtils.isEmpty(fragment.userInfo.nickname)) {
				// Reached when userInfo is null or its nickname is null or empty; the null test
				// comes first so nickname is never read from a null userInfo.
				clazz = LoginActivity.class;
			} else {
				clazz = UserCenterActivity.class;
			}
		} else if (id == R.id.sliding_menu_header_btn_msg) {
			clazz = SysNewsActivity.class;
		} else if (id == R.id.sliding_menu_header_btn_mypoint) {
			clazz = PepperManageActivity.class;
		} else if (id == R.id.sliding_menu_header_btn_setting) {
			clazz = SystemSetActivity.class;
		} else if (id == R.id.sliding_menu_header_setting_app_manager) {
			clazz = AppManagerActivity.class;
		} else if (id == R.id.sliding_menu_header_setting_download) {
			clazz = DownloadManagerActivity.class;
		} else if (id == R.id.sliding_menu_header_setting_about) {
			clazz = AboutActivity.class;
		}
		if (clazz != null) {
			Intent intent = new Intent(fragment.getActivity(), clazz);
			// The extra is put as is, null included, so every target has to cope with a missing
			// user.
			intent.putExtra(AppConfig.userInfoFile, fragment.userInfo);
			fragment.startActivity(intent);
		}
	}
}
