/*
 * Appends timestamped lines to the file at Logg.FILE_PATH, first creating the file and its parent
 * directories if absent. Once the file exceeds Logg.FILE_MAX_LENGTH it is emptied before the next
 * write. The method is synchronized on the class, so concurrent callers write whole entries in
 * turn. I/O failures are printed and not rethrown to the caller.
 */
package com.seldenia.logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile {

	public static synchronized void writeLogAppend(String tag, String msg) {
		File file = new File(Logg.FILE_PATH);// 文件路径
		if (!file.exists()) {
			// Everything before the last '/' is the directory: /sdcard/data/mobileportal/log.txt
			// gives /sdcard/data/mobileportal. A path without '/' makes lastIndexOf return -1 and
			// substring throw.
			String filepath = Logg.FILE_PATH.substring(0, Logg.FILE_PATH.lastIndexOf("/"));
			File fp = new File(filepath);
			if (!fp.exists()) {
				fp.mkdirs();
			}
			try {
				file.createNewFile();
			}
			catch (IOException e) {
				e.printStackTrace();
			}

		}
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(Logg.FILE_PATH, "rw");// r代表只读，w代表可写
			long fileLength = raf.length();// 文件的长度
			// The file is cleared, not rotated. With the default limit of 10485760 bytes, a file
			// of 10485761 bytes is emptied and this entry becomes its only content.
			if (fileLength > Logg.FILE_MAX_LENGTH) {
				raf.setLength(0L);
				fileLength = 0L;
			}

			raf.seek(fileLength);// 指定位置，

			// Each entry starts with a newline, so a fresh file begins with an empty line.
			String printNow = String.format("\n%s %s %s", getCurTime(), tag, msg);

			// Characters outside GB2312 are replaced by the encoder's substitute bytes.
			raf.write(printNow.getBytes("gb2312"));// 追加写入
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (raf != null) {
				try {
					raf.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 获取当前时间
	private static String getCurTime() {
		// A new formatter is built on each call because SimpleDateFormat instances are not
		// thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}
}
