/*
 * Stores per-user notice rows in one SQLite table behind a single shared helper instance. The
 * constructor creates the table itself, since onCreate is empty. Every public method opens the
 * database, runs one query, insert, update or delete, and closes it again. Failures are printed
 * and swallowed, so reads return an empty list or 0 rather than throwing. The state column is the
 * read flag: insertNews writes 0, markRead writes 1, and countUnread counts the zeros for the
 * logged-in user.
 */
package com.seldenia.layou.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.model.DownloadState;

import java.util.ArrayList;

public final class NewsDatabase extends SQLiteOpenHelper {

	private static NewsDatabase instance;
	/**
	 * Read only when the singleton is built, so changing it after the first getInstance call has
	 * no effect.
	 */
	public static String DB_NAME = "SYS_NEWS_DB3";

	/**
	 * Two separate monitors: opens of readable handles exclude each other, and opens of writable
	 * ones do, but a read open and a write open can overlap.
	 */
	private static byte[] readLock = new byte[1]; 
	private static byte[] writeLock = new byte[1]; 
	

	private final String createSql;
	
	private NewsDatabase(Context context) {
		super(context, DB_NAME, null, 1);
		// The bak1 to bak7 columns are neither written nor read by the methods here.
		createSql = "create table if not exists sys_news_table(id integer primary key autoincrement ,state integer,newid text  null,userid text  null,title text  null,content text  null,bak1 text  null,bak2 text  null,bak3 text  null,bak4 text  null,bak5 text  null,bak6 text  null,bak7 text  null)";
		// Opening the database here runs onUpgrade first if the version changed, so a table
		// dropped there is recreated empty by the statement below.
		SQLiteDatabase db = openReadable();
		try {
		db.execSQL(createSql);
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	public static synchronized NewsDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new NewsDatabase(context);
		}
		return instance;
	}
	
	/**
	 * Returns null instead of throwing when the open fails; callers then fail inside their own try
	 * blocks, which catch it.
	 */
	private SQLiteDatabase openReadable() {
		synchronized (readLock) {
			SQLiteDatabase db = null;
			try {
				db = getReadableDatabase();
			} catch(Exception e) {}
			return db;
		}
	}
	
	private SQLiteDatabase openWritable() {
		synchronized (writeLock) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
			} catch(Exception e) {}
			return db;
		}
	}
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS sys_news_table");
	}

	/**
	 * 查询新闻列表，mark_id为0时从最新一条开始，每次最多10条
	 */
	public synchronized ArrayList<DownloadState> queryNews(String userid,int mark_id) {
		SQLiteDatabase db = null;
		ArrayList<DownloadState> list = new ArrayList<DownloadState>();
		Cursor cursor = null;
		try {
			db = openReadable();
			// Keyset paging by descending id: with ids 1 to 25, mark_id 0 returns 25 down to 16,
			// and passing 16 next returns 15 down to 6. Grouping by the unique id leaves the rows
			// unchanged.
			if(mark_id==0){
				cursor = db.query("sys_news_table", null, "userid=?", new String[] {userid},
						"id", null,"id desc", "0,10");
			} else{
				cursor = db.query("sys_news_table", null, "id <? and userid=?",
						new String[] { mark_id+"",userid },"id", null,"id desc", "0,10");
			}
			
			while (cursor.moveToNext()) {
					// Row values are carried in DownloadState fields as they stand: progress holds
					// the row id, retryCount the state flag, taskName newid, taskUrl title and
					// savePath content.
					int state = cursor.getInt(cursor.getColumnIndex("id"));
					int retryCount = cursor.getInt(cursor.getColumnIndex("state"));
					String taskName = cursor.getString(cursor.getColumnIndex("newid"));
					String taskUrl = cursor.getString(cursor.getColumnIndex("title"));
					String savePath = cursor.getString(cursor.getColumnIndex("content"));
					
					DownloadState d=new DownloadState();
					d.progress = state;
					d.taskUrl = taskUrl;
					d.savePath = savePath;
					d.retryCount = retryCount;
					d.taskName = taskName;
					list.add(d);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * 删除一条新闻
	 */
	public synchronized void deleteNews(int id) {
		SQLiteDatabase db = null;
		try {
			db = openWritable();
			db.delete("sys_news_table", "id = ?", new String[] { String.valueOf(id) });
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					db.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
}
	}

	/**
	 * 获取当前用户的新闻数量
	 */
	public synchronized int countByUser() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int cnt = 0;
		try {
			db = openReadable();
			// The user comes from BootApp.getLoginUserId rather than a parameter, and the count is
			// taken by loading all matching rows into the cursor.
			cursor = db.query("sys_news_table", null, "userid=?", new String[] {BootApp.getLoginUserId()}, null, null, null);
			cnt = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return cnt;
	}
	
	
	/**
	 * 插入一条通知
	 */
	public synchronized void insertNews(String userid,String newid, String title, String content) {
		SQLiteDatabase db = openWritable();
		try {
			ContentValues values = new ContentValues();
			values.put("title", title);
			// New notices start at state 0, which is what countUnread counts.
			values.put("state", 0);
			values.put("content", content);
			values.put("newid", newid);
			values.put("userid", userid);
			db.insert("sys_news_table", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					db.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * 获取未看提醒数量
	 */
	public synchronized int countUnread() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int cnt = 0;
		try {
			db = openReadable();
			cursor = db.query("sys_news_table", null, "state = ? and userid=?",
					new String[] { "0",BootApp.getLoginUserId()}, null, null, null);
			cnt = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return cnt;
	}

	/**
	 * 标记提醒已阅读
	 */
	public synchronized void markRead(int id) {
		SQLiteDatabase db = openWritable();
		try {
			ContentValues values = new ContentValues();
			values.put("state", 1);
			// Matches on id alone, without checking the user.
			db.update("sys_news_table",values, "id = ?", new String[] { id+"" });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
}
