/*
 * Appends timestamped log lines to the single file at Logger.logFilePath, creating its directory
 * and the file on first use and emptying it once it grows past Logger.maxFileSize. Logger's level
 * methods call appendLog, and its class-level lock keeps concurrent writes from interleaving.
 */
package com.seldenia.sdk.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

    /**
     * A new formatter is built on each call, so no formatter state is shared between threads.
     */
    private static String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 记录日志文件
     */
    public static synchronized void appendLog(String message, String buffer) {
        File file = new File(Logger.logFilePath);
        long cursor = 0;
        if (!file.exists()) {
            // The parent directory is everything before the last slash, so the path must contain a
            // slash or substring throws.
            String dir = Logger.logFilePath.substring(0, Logger.logFilePath.lastIndexOf("/"));
            File file2 = new File(dir);
            if (!file2.exists()) {
                file2.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(Logger.logFilePath, "rw");
            try {
            long fileCursorBeforeSeek = raf.length();
            // the file is cleared once it grows past the size limit
            if (fileCursorBeforeSeek > Logger.maxFileSize) {
                raf.setLength(0);
            } else {
                cursor = fileCursorBeforeSeek;
            }
            // Writing starts at the old end of the file, or at offset 0 after truncation, so each
            // call either appends or starts a fresh file.
            raf.seek(cursor);
            // Each entry begins with a newline, so the file starts with an empty line, and the
            // text is encoded as GB2312 rather than the platform default.
            byte[] content = (String.format("\n%s %s %s", currentTimestamp(), message, buffer)).getBytes("gb2312");
            raf.write(content);
            } finally {
                raf.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
