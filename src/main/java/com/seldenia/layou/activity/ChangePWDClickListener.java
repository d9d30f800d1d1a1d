/*
 * Forwards each click to the static ChangePWDActivity.submit with the activity given at
 * construction, keeping the submit logic in the activity.
 */
package com.seldenia.layou.activity;

import android.view.View;

/** 修改密码界面提交按钮点击回调函数类 */
final class ChangePWDClickListener implements View.OnClickListener {
	/** 持有修改密码界面引用 */
	final ChangePWDActivity activity;

	/** 初始化 */
	ChangePWDClickListener(ChangePWDActivity activity) {
		this.activity = activity;
	}

	/** 事件回调 */
	public final void onClick(View v) {
		ChangePWDActivity.submit(activity);
	}

}
