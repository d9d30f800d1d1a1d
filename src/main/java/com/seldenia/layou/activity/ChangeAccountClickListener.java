/*
 * Forwards each click to the static ChangeAccountActivity.submit with the activity given at
 * construction, so the submit logic stays in the activity.
 */
package com.seldenia.layou.activity;

import android.view.View;

/** 修改手机号界面提交按钮点击回调函数类 */
final class ChangeAccountClickListener implements View.OnClickListener {
	/** 持有修改手机号界面引用 */
	final ChangeAccountActivity activity;

	/** 初始化 */
	ChangeAccountClickListener(ChangeAccountActivity activity) {
		this.activity = activity;
	}

	/** 事件回调 */
	public final void onClick(View v) {
		ChangeAccountActivity.submit(activity);
	}

}
