/*
 * A base fragment whose callbacks for task results, network changes, messages, and frame resume or
 * stop are empty, so subclasses override only the ones they need. It also holds a network init
 * state and three untyped values set through setters.
 */
package com.seldenia.layou.ui.fragment;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.seldenia.layou.task.Task2;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

	private int netInitState = 0;

	/**
	 * 回传网络任务结果
	 * 
	 * 默认实现为直接返回
	 */
	public void onDataCallback(Task2 task) {
		return;
	}

	public void onNetChanged() {
		return;
	}

	void handleMessage(BaseFragment fragment,Message msg) {
		return;
	}
	
	public void onFrameResume() {
		return;
	}
	
	public void onFrameStop() {
		return;
	}
	
	public int getNetInitState() {
		return netInitState;
	}

	public void setNetInitState(int netInitState) {
		this.netInitState = netInitState;
	}
	
	/**
	 * 附加标识
	 */
	Object tag;
	
	/**
	 * 附加参数1
	 */
	Object arg1;
	
	/**
	 * 附加参数2
	 */
	Object arg2;
	
	public void setArg1(Object arg1) {
		this.arg1 = arg1;
	}
	public void setArg2(Object arg2) {
		this.arg2 = arg2;
	}
	
	public void setTag(Object tag) {
		this.tag = tag;
	}
}
