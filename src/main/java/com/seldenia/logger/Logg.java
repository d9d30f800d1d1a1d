/*
 * Static logging facade. Each v/d/i/w/e method works only while DEBUG is on. It can send a
 * "[DEBUG]"-prefixed message to Android's Log at that level, and append the plain message to a
 * file through LogFile.writeLogAppend. The setters change process-wide static fields that every
 * call reads, so they take effect on the next message. Overloads taking a Throwable also pass it
 * to Log and write its stack trace to the file as a second entry.
 */
package com.seldenia.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logg {

	/**
	 * Read by LogFile on every write; the path needs a '/' so LogFile can split off its directory.
	 */
	protected static String FILE_PATH = "/sdcard/data/mobileportal/log.txt";

	/**
	 * 10240 * 1024 = 10485760 bytes; LogFile empties the file once its length goes over this.
	 */
	protected static int FILE_MAX_LENGTH = 10240 * 1024;// 10M(kb,byte)

	/**
	 * Master switch checked first by every level method; when false, nothing is printed or saved
	 * whatever IS_PRINT and IS_SAVE_FILE hold.
	 */
	private static boolean DEBUG = true;

	private static boolean IS_PRINT = true;

	private static boolean IS_SAVE_FILE = true;

	/**
	 * The file copy has no "[DEBUG]" prefix and no level; LogFile adds only the time and tag.
	 */
	public static void d(String TAG, String msg) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.d(TAG, String.format("[DEBUG] %s", msg));
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
			}
		}
	}

	public static void d(String TAG, String msg, Throwable tr) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.d(TAG, String.format("[DEBUG] %s", msg), tr);
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
				// The message and trace are two separate synchronized writes, so another thread's
				// entry can land between them.
				LogFile.writeLogAppend(TAG, getErrorInfo(tr));
			}
		}
	}

	public static void e(String TAG, String msg) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.e(TAG, String.format("[DEBUG] %s", msg));
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
			}
		}
	}

	public static void e(String TAG, String msg, Throwable tr) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.e(TAG, String.format("[DEBUG] %s", msg), tr);
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
				LogFile.writeLogAppend(TAG, getErrorInfo(tr));
			}
		}
	}

	/**
	 * Captures the full printStackTrace output, causes included, as one String for the file.
	 */
	private static String getErrorInfo(Throwable tr) {
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		tr.printStackTrace(pw);
		pw.close();
		String error = writer.toString();
		return error;
	}

	public static void i(String TAG, String msg) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.i(TAG, String.format("[DEBUG] %s", msg));
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
			}
		}
	}

	public static void i(String TAG, String msg, Throwable tr) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.i(TAG, String.format("[DEBUG] %s", msg), tr);
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
				LogFile.writeLogAppend(TAG, getErrorInfo(tr));
			}
		}
	}

	public static void setDebug(boolean debug) {
		DEBUG = debug;
	}

	public static void setLogFilePath(String logFilePath) {
		FILE_PATH = logFilePath;
	}

	/**
	 * A value of 0 makes LogFile clear any non-empty file before each write, and a negative value
	 * clears it on every write.
	 */
	public static void setMaxLogFileLength(int LogFileMaxLength) {
		FILE_MAX_LENGTH = LogFileMaxLength;
	}

	public static void setPrint(boolean isPrint) {
		IS_PRINT = isPrint;
	}

	public static void setPrintFile(boolean isSaveFile) {
		IS_SAVE_FILE = isSaveFile;
	}

	public static void v(String TAG, String msg) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.v(TAG, String.format("[DEBUG] %s", msg));
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
			}
		}
	}

	public static void v(String TAG, String msg, Throwable tr) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.v(TAG, String.format("[DEBUG] %s", msg), tr);
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
				LogFile.writeLogAppend(TAG, getErrorInfo(tr));
			}
		}
	}

	public static void w(String TAG, String msg) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.w(TAG, String.format("[DEBUG] %s", msg));
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
			}
		}
	}

	public static void w(String TAG, String msg, Throwable tr) {
		if (DEBUG) {
			if (IS_PRINT) {
				Log.w(TAG, String.format("[DEBUG] %s", msg), tr);
			}

			if (IS_SAVE_FILE) {
				LogFile.writeLogAppend(TAG, msg);
				LogFile.writeLogAppend(TAG, getErrorInfo(tr));
			}
		}
	}
}
