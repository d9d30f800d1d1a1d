/*
 * Callback through which a finished Task, with its result fields, is returned.
 */
package com.seldenia.sdk.controller;

public interface TaskListener {
	
	/**
	 * 获取到服务数据或者失败 回调
	 */
	void onTaskResult(Task resTask);
		
}
