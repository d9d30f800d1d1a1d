/*
 * Both the clickable flag and the action code are fixed when the listener is built, so a task
 * whose state changes needs a new listener.
 */
package com.seldenia.layou.ui.fragment;

import android.view.View;

/**
 * 摘辣椒任务按钮的点击监听: 可点击时按任务的动作编号执行
 */
public final class TaskClickListener implements View.OnClickListener {

	final Fragment_PickingPepper fragment;

	private final boolean clickable;

	private final String code;

	public TaskClickListener(Fragment_PickingPepper fragment, boolean clickable, String code) {
		this.fragment = fragment;
		this.clickable = clickable;
		this.code = code;
	}

	@Override
	public final void onClick(View v) {
		if (clickable) {
			Fragment_PickingPepper.handleAction(fragment, code);
		}
	}
}
