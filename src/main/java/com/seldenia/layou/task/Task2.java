/*
 * Base for work run on TaskExecutor's shared pool: subclasses supply run(), and submit() queues
 * the instance; listener is set at construction.
 */
package com.seldenia.layou.task;

public abstract class Task2 implements Runnable {

	public int priority;
	public String label;
	public int state;
	public int queueIndex = -1;
	public TaskListener2 listener = null;
	public boolean running = false;
	public Object payload = null;
	public Object result = null;
	public int retryCount = 0;
	
	public Task2(TaskListener2 listener) {
		this.listener = listener;
	}

	public final void submit() {
		TaskExecutor.getInstance().execute(this);
	}
}
