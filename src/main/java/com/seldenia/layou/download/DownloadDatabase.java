/*
 * Persists download tasks in one SQLite table, download_task_table, through a single shared helper
 * instance. The constructor builds and runs the create statement from the column-name fields. Each
 * method opens the database, runs one statement and closes it, with no exception handling, so
 * SQLite errors reach the caller. Rows are rebuilt into a DownloadTask holding a DownloadProgress.
 * Updates and deletes find rows by task_id, the task's tag, not by the autoincrement _id. Task
 * state is a plain integer, and the queries here treat 2 specially.
 */
package com.seldenia.layou.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class DownloadDatabase extends SQLiteOpenHelper {

	private static DownloadDatabase instance;

	/**
	 * Column names shared by the create statement and every query; these fields are mutable, so
	 * reassigning one after the table exists would make queries name a column the table lacks.
	 */
	public static String COL_ID = "_id";
	public static String COL_TASK_ID = "task_id";
	public static String COL_TASK_STATE = "task_state";
	public static String COL_TASK_VISIBLE = "task_visible";
	public static String COL_FILE_NAME = "file_name";
	public static String COL_FILE_DOWN_URL = "file_down_url";
	public static String COL_FILE_LENGTH = "file_length";
	public static String COL_FILE_DOWNLOADED_LENGTH = "file_downloaded_length";
	public static String COL_FILE_SAVE_PATH = "file_save_path";
	public static String COL_FILE_TMP_SAVE_PATH = "file_tmp_save_path";
	public static String COL_FILE_PACKAGE_NAME = "file_package_name";
	public static String COL_BIND_RAW_DATA = "bind_raw_data";
	public static String COL_TASK_CREATE_TIME = "task_create_time";
	
	private final String createSql;
	
	private DownloadDatabase(Context context) {
		super(context, "db_download", null, 1);

		// Placeholders are filled in argument order: the table name, then the thirteen columns.
		// Every column is not null except the package name and raw data. The create time uses
		// double affinity although it is written from a long and read with getLong.
		createSql = String.format(
				"create table if not exists %s ("
					+ "%s integer primary key autoincrement,"
					+ "%s text not null,"
					+ "%s integer not null,"
					+ "%s integer not null,"
					+ "%s text not null,"
					+ "%s text not null,"
					+ "%s integer not null,"
					+ "%s integer not null,"
					+ "%s text not null,"
					+ "%s text not null,"
					+ "%s text,"
					+ "%s text,"
					+ "%s double not null)",
				"download_task_table", 
				COL_ID,
				COL_TASK_ID,
				COL_TASK_STATE,
				COL_TASK_VISIBLE,
				COL_FILE_NAME,
				COL_FILE_DOWN_URL,
				COL_FILE_LENGTH,
				COL_FILE_DOWNLOADED_LENGTH,
				COL_FILE_SAVE_PATH,
				COL_FILE_TMP_SAVE_PATH,
				COL_FILE_PACKAGE_NAME,
				COL_BIND_RAW_DATA,
				COL_TASK_CREATE_TIME);
		
		// The table is created here instead of in onCreate, which is empty; an open failure throws
		// out of getInstance.
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL(createSql);
	}
	
	public static synchronized DownloadDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadDatabase(context);
		}
		return instance;
	}

	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public synchronized long countTasks() {
		SQLiteDatabase db = getReadableDatabase();
		// Counts every row, whatever its state.
		SQLiteStatement stmt = db.compileStatement(String.format("Select count(*) from %s;", "download_task_table"));
		long cnt = stmt.simpleQueryForLong();
		stmt.close();
		db.close();
		return cnt;
	}
	
	public synchronized ArrayList<DownloadTask> queryByState(int state) {
		SQLiteDatabase db = getReadableDatabase();
		// Builds every matching row into a task; the package name column is not read into these
		// results, unlike findByPackage.
		Cursor c = db.query("download_task_table", null, 
				COL_TASK_STATE + "=?", 
				new String[]{String.valueOf(state)},
				null, null, null);
		ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
		// An empty result returns an empty list.
		while (c != null && c.moveToNext()) {
			DownloadTask task = new DownloadTask();
			task.tag = c.getString(c.getColumnIndex(COL_TASK_ID));
			task.state = c.getInt(c.getColumnIndex(COL_TASK_STATE));
			task.type = c.getInt(c.getColumnIndex(COL_TASK_VISIBLE));
			task.info = new DownloadProgress();
			task.info.fileName = c.getString(c.getColumnIndex(COL_FILE_NAME));
			task.info.downUrl = c.getString(c.getColumnIndex(COL_FILE_DOWN_URL));
			task.info.fileLength = c.getInt(c.getColumnIndex(COL_FILE_LENGTH));
			task.info.downloadedLength = c.getInt(c.getColumnIndex(COL_FILE_DOWNLOADED_LENGTH));
			task.info.savePath = c.getString(c.getColumnIndex(COL_FILE_SAVE_PATH));
			task.info.tmpSavePath = c.getString(c.getColumnIndex(COL_FILE_TMP_SAVE_PATH));
			task.info.rawData = c.getString(c.getColumnIndex(COL_BIND_RAW_DATA));
			task.info.createTime = c.getLong(c.getColumnIndex(COL_TASK_CREATE_TIME));
			tasks.add(task);
		}
		c.close();
		db.close();
		return tasks;
	}
	
	/**
	 * The parameter is only a sort direction. The query keeps rows in state 2 and groups them by
	 * package name, giving one row per package. SQLite takes the other columns from one row of
	 * each group, and rows with a null package form one group. The order value is appended raw
	 * after the create-time column, so "desc" lists the newest first.
	 */
	public synchronized ArrayList<DownloadTask> queryAllSorted(String order) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query(
				"download_task_table", 
				null, 
				COL_TASK_STATE + "=?", 
				new String[]{String.valueOf(2)},
				COL_FILE_PACKAGE_NAME, 
				null, 
				COL_TASK_CREATE_TIME + " " + order);
		ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
		while (c != null && c.moveToNext()) {
			DownloadTask task = new DownloadTask();
			task.tag = c.getString(c.getColumnIndex(COL_TASK_ID));
			task.state = c.getInt(c.getColumnIndex(COL_TASK_STATE));
			task.type = c.getInt(c.getColumnIndex(COL_TASK_VISIBLE));
			task.info = new DownloadProgress();
			task.info.fileName = c.getString(c.getColumnIndex(COL_FILE_NAME));
			task.info.downUrl = c.getString(c.getColumnIndex(COL_FILE_DOWN_URL));
			task.info.fileLength = c.getInt(c.getColumnIndex(COL_FILE_LENGTH));
			task.info.downloadedLength = c.getInt(c.getColumnIndex(COL_FILE_DOWNLOADED_LENGTH));
			task.info.savePath = c.getString(c.getColumnIndex(COL_FILE_SAVE_PATH));
			task.info.tmpSavePath = c.getString(c.getColumnIndex(COL_FILE_TMP_SAVE_PATH));
			task.info.rawData = c.getString(c.getColumnIndex(COL_BIND_RAW_DATA));
			task.info.createTime = c.getLong(c.getColumnIndex(COL_TASK_CREATE_TIME));
			tasks.add(task);
		}
		c.close();
		db.close();
		return tasks;
	}
	
	/**
	 * The create time is always the current clock, not a value from the task, and _id is assigned
	 * by SQLite. If a not-null field such as savePath is null, insert returns -1 instead of
	 * throwing and no row is added.
	 */
	public synchronized void insertTask(DownloadTask task) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(COL_TASK_ID, task.getTag());
		cv.put(COL_TASK_STATE, task.getState());
		cv.put(COL_TASK_VISIBLE, task.getType());
		DownloadProgress info = task.getInfo();
		cv.put(COL_FILE_NAME, info.fileName);
		cv.put(COL_FILE_DOWN_URL, info.downUrl);
		cv.put(COL_FILE_LENGTH, info.fileLength);
		cv.put(COL_FILE_DOWNLOADED_LENGTH, info.downloadedLength);
		cv.put(COL_FILE_SAVE_PATH, info.savePath);
		cv.put(COL_FILE_TMP_SAVE_PATH, info.tmpSavePath);
		cv.put(COL_FILE_PACKAGE_NAME, info.packageName);
		cv.put(COL_BIND_RAW_DATA, info.rawData);
		cv.put(COL_TASK_CREATE_TIME, System.currentTimeMillis());
		db.insert("download_task_table", null, cv);
		db.close();
	}
	
	public synchronized DownloadTask findByPackage(String packageName) {
		SQLiteDatabase db = getReadableDatabase();
		// Only the first matching row is used; null is returned when none matches.
		Cursor c = db.query("download_task_table", null, COL_FILE_PACKAGE_NAME + "=?", new String[]{packageName}, null, null, null);
		DownloadTask task = null;
		if (c != null && c.moveToFirst()) {
			task = new DownloadTask();
			task.tag = c.getString(c.getColumnIndex(COL_TASK_ID));
			task.state = c.getInt(c.getColumnIndex(COL_TASK_STATE));
			task.type = c.getInt(c.getColumnIndex(COL_TASK_VISIBLE));
			task.info = new DownloadProgress();
			task.info.fileName = c.getString(c.getColumnIndex(COL_FILE_NAME));
			task.info.downUrl = c.getString(c.getColumnIndex(COL_FILE_DOWN_URL));
			task.info.fileLength = c.getInt(c.getColumnIndex(COL_FILE_LENGTH));
			task.info.downloadedLength = c.getInt(c.getColumnIndex(COL_FILE_DOWNLOADED_LENGTH));
			task.info.savePath = c.getString(c.getColumnIndex(COL_FILE_SAVE_PATH));
			task.info.tmpSavePath = c.getString(c.getColumnIndex(COL_FILE_TMP_SAVE_PATH));
			task.info.rawData = c.getString(c.getColumnIndex(COL_BIND_RAW_DATA));
			task.info.createTime = c.getLong(c.getColumnIndex(COL_TASK_CREATE_TIME));
			// The only query here that fills packageName.
			task.info.packageName = c.getString(c.getColumnIndex(COL_FILE_PACKAGE_NAME));
		}
		c.close();
		db.close();
		return task;
	}
	
	public synchronized void updateState(DownloadTask task) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(COL_TASK_STATE, task.getState());
		// Changes only the state column of rows whose task_id equals the tag; no match means no
		// change.
		db.update("download_task_table", cv, COL_TASK_ID + "=?", new String[]{task.getTag()});
		db.close();
	}
	
	/**
	 * Like updateState, this method and updateFileLength each write one column, matched by tag, so
	 * progress and total length can be saved separately.
	 */
	public synchronized void updateDownloadedLength(DownloadTask task) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		DownloadProgress info = task.getInfo();
		cv.put(COL_FILE_DOWNLOADED_LENGTH, info.downloadedLength);
		db.update("download_task_table", cv, COL_TASK_ID + "=?", new String[]{task.getTag()});
		db.close();
	}
	
	public synchronized void updateFileLength(DownloadTask task) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		DownloadProgress info = task.getInfo();
		cv.put(COL_FILE_LENGTH, info.fileLength);
		db.update("download_task_table", cv, COL_TASK_ID + "=?", new String[]{task.getTag()});
		db.close();
	}
	
	public synchronized void deleteTask(DownloadTask task) {
		SQLiteDatabase db = getWritableDatabase();
		// Removes every row with this tag, since task_id is not declared unique.
		db.delete("download_task_table", COL_TASK_ID + "=?", new String[]{task.getTag()});
		db.close();
	}
}
