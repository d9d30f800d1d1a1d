/*
 * Callback type held in Task2.listener, receiving a finished task.
 */
package com.seldenia.layou.task;

public interface TaskListener2 {

	public void onTaskFinished(Task2 task);
}
