/*
 * Reads the stored list for the logged-in user from the local NewsDatabase, without any network
 * call, and hands it to the listener. The payload is the row limit.
 */
package com.seldenia.layou.task2;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.db.NewsDatabase;
import com.seldenia.layou.model.DownloadState;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;

import java.util.ArrayList;

/**
 * 从数据库读取列表
 */
public final class LoadAppListTask extends Task2 {

	public LoadAppListTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public void run() {
		try {
			// Unboxing fails on a null or non-Integer payload, and the run is then marked failed.
			int limit = (Integer)payload;
			ArrayList<DownloadState> nodeList = NewsDatabase.getInstance(
					BootApp.getAppContext()).queryNews(BootApp.getLoginUserId(), limit); 
			
			// The inherited priority and state fields carry the unread count and the per-user
			// count back to the listener.
			priority =  NewsDatabase.getInstance(
					BootApp.getAppContext()).countUnread(); 
			state = NewsDatabase.getInstance(
					BootApp.getAppContext()).countByUser(); 
			
			running = true;
			retryCount = 0;
			result = nodeList;
		} catch (Exception e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} finally {
			listener.onTaskFinished(this);
		}
	}
}
