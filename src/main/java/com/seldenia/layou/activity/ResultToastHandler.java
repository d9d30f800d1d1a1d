package com.seldenia.layou.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenia.layou.R;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.task.Task2;

/**
 * the handler to display the result of a finished task as a toast
 */
final class ResultToastHandler extends Handler {

	/** holder */
	final ResultSender holder;

	ResultToastHandler(ResultSender holder) {
		this.holder = holder;
	}

	@Override
	/** display the result of the finished task */
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any object other than a Task2 posted to this handler fails this cast.
		Task2 task = (Task2) msg.obj;
		// only display the result when the task has the sender's queue index
		// and its running flag is set
		if (task.queueIndex == LayoutIds.layoutLoading && task.running) {
			// the view of the toast
			View loadingView = LayoutInflater.from(holder.context)
					.inflate( R.layout.activity_loading, null);
			// display the result in the loading textview
			TextView loadingLabel = (TextView) loadingView
					.findViewById(R.id.text_loading);
			loadingLabel.setText(task.label);
			// The inflated layout replaces the toast's default view, so its label carries the
			// task's text.
			Toast toast = new Toast(holder.context);
			// define the duration of the toastview
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(loadingView);
			// display the result
			toast.show();
		}
	}
}
