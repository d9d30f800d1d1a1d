/*
 * Shows the String in each message's obj as a long toast in the dialog's context, on the thread
 * whose looper the handler was created on.
 */
package com.seldenia.layou.ui.component.giftbag;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 提示信息
 */
final class ToastHandler extends Handler {

	final GiftBagDialog dialog;

	ToastHandler(GiftBagDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		String text = (String) msg.obj;
		Toast.makeText(dialog.getContext(), text, Toast.LENGTH_LONG).show();
	}

}
