/*
 * Base for background jobs whose run() is left to subclasses: its fields carry the input (param,
 * type) and the outcome (isSuccess, resData, rspCode, rspDesc), and execu() submits the job to the
 * shared TaskExecutor pool.
 */
package com.seldenia.sdk.controller;

import android.content.Context;

public abstract class Task implements Runnable {
	
	public String rspDesc; //错误描述
	public int arg1; //扩展预留
	public int arg2; //扩展预留
	/**
	 * Callers such as LoginControl set this before submitting and branch on it when the result
	 * comes back.
	 */
	public int type = -1; //任务类型
	public TaskListener listener = null;
	public Context context = null;
	public boolean isSuccess = false;
	public Object param = null;
	public Object resData = null;
	public int rspCode = 0;
	
	public Task(Context context, TaskListener listener){
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * 异步执行
	 */
	public void execu() {
		TaskExecutor.getInstance().execute(this);
	}
	
}
