/*
 * Handles clicks on the title bar's left icon. When its Integer tag is back or close mode, or the
 * bar's style is custom, it finishes the bound activity with a closing animation. Without a bound
 * activity it does nothing.
 */
package com.seldenia.layou.ui.component;

import android.view.View;

import com.seldenia.layou.R;

/**
 * 监听标题栏头左边图标点击时做返回或关闭操作
 */
final class TitleBarClickListener implements View.OnClickListener {

	final TitleBar titleBar;
	
	TitleBarClickListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}
	
	@Override
	public void onClick(View v) {
		// 如果点的是左边的图标
		if (v.getId() == R.id.btn_main) {
			int mode = (Integer) v.getTag();
			if (mode == TitleBarModes.MODE_BACK || mode == TitleBarModes.MODE_CLOSE || titleBar.mStyle == TitleBarModes.MODE_CUSTOM) {
				// 没绑定activity时不处理，否则关闭
				if (null == titleBar.mBindActivity)
					return;
				titleBar.mBindActivity.finish();
				titleBar.mBindActivity.overridePendingTransition(R.anim.finish_front_still,R.anim.finish_back_out);
			}
		}
	}
}
