package com.seldenia.layou.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

	private static TaskExecutor instance = null;
	
	private ThreadPoolExecutor pool = null;
	
	private TaskExecutor() {
		// At most six threads, idle ones end after 30 seconds. A task submitted while all six are
		// busy waits in the queue, so every task runs and reaches its listener.
		pool = new ThreadPoolExecutor(6, 6, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(true);
	}
	
	public static TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}
	
	public final void execute(Task2 task) {
		pool.execute(task);
	}
}
