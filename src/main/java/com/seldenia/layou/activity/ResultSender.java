package com.seldenia.layou.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;
import com.seldenia.layou.task2.ChilliTaskSync;

/**
 * sends requests through a task and shows the returned message of finished
 * tasks as a toast
 */
public final class ResultSender implements TaskListener2 {

	/** the object of this class */
	private static ResultSender instance;

	/** the context */
	Context context;

	/**
	 * pass the argument to the handler to display the result of the asynchronous
	 * task
	 */
	Handler handler = new ResultToastHandler(this);

	private ResultSender(Context context) {
		this.context = context;
	}

	/** returns the shared instance, created on first use */
	public static ResultSender getInstance(Context context) {
		// Only the first caller's context is kept. Later calls return the same instance and ignore
		// their argument.
		if (instance == null) {
			instance = new ResultSender(context);
		}
		return instance;
	}

	/** sends a request with the given payload */
	public void sendRequest(String payload) {
		// start up a chillitask
		ChilliTaskSync task = new ChilliTaskSync(this, 1);
		// ResultToastHandler shows a toast only for this queue index, so the two must stay in
		// step.
		task.queueIndex = LayoutIds.layoutLoading;
		task.payload = payload;
		// start the task
		task.submit();
	}

	/** sends a request with the given payload and app id */
	public void sendRequestWithParam(String payload, String appId) {
		// start up a chillitask
		ChilliTaskSync task = new ChilliTaskSync(this, 1);
		task.queueIndex = LayoutIds.layoutLoading;
		task.payload = payload;
		task.appId = appId;
		// start the task
		task.submit();
	}

	@Override
	public void onTaskFinished(Task2 task) {
		// The task is handed to the handler, which builds the toast on the looper of the thread
		// that first created this sender.
		Message msg = new Message();
		msg.obj = task;
		handler.sendMessage(msg);
	}
}
