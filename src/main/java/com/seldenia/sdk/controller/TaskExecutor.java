/*
 * Lazily created process-wide thread pool that runs Task jobs off the calling thread; execute()
 * passes straight through dispatch() to one ThreadPoolExecutor.
 */
package com.seldenia.sdk.controller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	
	private static TaskExecutor instance = null;
	
	private ThreadPoolExecutor executor = null;
	
	private TaskExecutor(){
		// With an unbounded queue, tasks beyond the two core threads wait in the queue instead of
		// adding threads, so the pool stays at two; the discard policy applies only when the queue
		// refuses a task, such as after shutdown.
		executor = new ThreadPoolExecutor(2, 6, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
	}
	
	public static TaskExecutor getInstance(){
		if( instance == null ){
			instance = new TaskExecutor();
		}
		return instance;
	}
	
	/**
	 * 开始执行异步任务
	 */
	private void dispatch( Task task){
		executor.execute( task );
	}
	
	/**
	 * 异步执行任务
	 * @param task 任务
	 */
	public void execute( Task task ){
		dispatch( task );
	}
}
