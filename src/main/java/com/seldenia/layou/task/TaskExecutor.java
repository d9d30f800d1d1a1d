package com.seldenia.layou.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

	private static TaskExecutor instance = null;
	
	private ThreadPoolExecutor pool = null;
	
	private TaskExecutor() {
		// Two core threads, at most six, and a queue of two. A task submitted while all of these
		// are busy is dropped silently.
		pool = new ThreadPoolExecutor(2, 6, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2), new ThreadPoolExecutor.DiscardPolicy());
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
