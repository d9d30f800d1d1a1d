/*
 * Keeps the process-wide list of download tasks and mirrors it in DownloadDatabase. The first
 * getInstance call stores the context and loads rows in states 0, 1 and 3 into the list. The
 * static methods use that stored context, so getInstance must run before them. addTask puts a task
 * at the front, starts it, saves it and broadcasts state_download_added.
 */
package com.seldenia.layou.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadManager {

	private static DownloadManager instance;
	private static Context appContext;

	public static synchronized DownloadManager getInstance(Context context) {
		if (appContext == null) { // appContext是全局变量,所以只要赋值一次便可以用
			appContext = context;
		}
		if (instance == null) {
			instance = new DownloadManager();
			// restoreTasks sets each loaded task to state 1 and gives it the context; rows in
			// state 2 stay in the database, where queryAllSorted reads them.
			instance.restoreTasks(DownloadDatabase.getInstance(context).queryByState(0));
			instance.restoreTasks(DownloadDatabase.getInstance(context).queryByState(1));
			instance.restoreTasks(DownloadDatabase.getInstance(context).queryByState(3));
		}
		return instance;
	}
	
	public static ArrayList<DownloadTask> loadTasksByPackage(String order) {
		return DownloadDatabase.getInstance(appContext).queryAllSorted(order);
	}

	/**
	 * Iterating a synchronized list needs its lock, which the loops below take on the list itself.
	 */
	static List<DownloadTask> tasks = Collections.synchronizedList(new ArrayList<DownloadTask>());

	public static List<DownloadTask> getTasks() {
		return tasks;
	}

	public static void addTask(DownloadTask task) {
		if (tasks == null) {
			tasks = new ArrayList<DownloadTask>();
		}
		tasks.add(0,task);//新插入的放在第一位
		task.start();
		DownloadDatabase.getInstance(appContext).insertTask(task);
		Intent intent = new Intent("state_download_added");
		appContext.sendBroadcast(intent);
	}
	
	private static void restoreTasks(ArrayList<DownloadTask> tasks) {
		if (DownloadManager.tasks == null) {
			DownloadManager.tasks = new ArrayList<DownloadTask>();
		}
		for (DownloadTask task : tasks) {
			task.setState(1);
			task.context = appContext;
		}
		DownloadManager.tasks.addAll(tasks);
	}

	/**
	 * Removes from memory only; the database row stays until deleteTask.
	 */
	public synchronized void removeTask(DownloadTask task) {
		DownloadManager.tasks.remove(task);
	}

	public static int hasPendingTask() {
		if (tasks != null) {
			synchronized (tasks) {
				for (DownloadTask task : tasks) {
					if (task.getState() == 0) {
						// Returns 1 as soon as any task is in state 0, otherwise 0.
						return 1;
					}
				}
			}
		}
		return 0;
	}
	
	public static DownloadTask findTaskByPackage(String packageName) {
		return DownloadDatabase.getInstance(appContext).findByPackage(packageName);
	}
	
	public static DownloadTask findTaskById(String taskId) {
		DownloadTask task = null;
		synchronized (tasks) {
			for (DownloadTask t : tasks) {
				// Matches on tag by a linear scan; a null taskId throws.
				if (taskId.equals(t.getTag())) {
					task = t;
					break;
				}
			}
		}
		return task;
	}
	
	public static void startPendingTasks() {
		if (tasks != null) {
			synchronized (tasks) {
				for (DownloadTask task : tasks) {
					// Calls pause on each task in state 0 and leaves the rest untouched.
					if (task.getState() == 0) {
						task.pause();
					}
				}
			}
		}
	}
	
	public static Context getContext() {
		return appContext;
	}
	
	/*
	 * 网络监听广播器
	 * */
	public static BroadcastReceiver networkReceiver = new NetworkReceiver();

	/**
	 * 下载路径
	 */
	public static String downloadDir = "/sdcard/mobileportal/download/";

	public static void setDownloadDir(String path) {
		downloadDir = path;
	}

	public static long countTasks() {
		return DownloadDatabase.getInstance(appContext).countTasks();
	}
}
