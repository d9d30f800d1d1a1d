/*
 * Sends tagged messages to Android logcat and to the file written by FileLogger. Each of these two
 * outputs has its own static switch, and a master flag sits above both. The flags are plain
 * statics with no synchronization, and FileLogger reads the file path and size limit directly.
 */
package com.seldenia.sdk.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class Logger {

    /**
     * FileLogger reads this on every append and treats the part before the last slash as the
     * directory to create.
     */
    protected static String logFilePath = "/sdcard/data/sdkportal/log.txt";// 可修改的日志文件名

    /**
     * 10 × 1024 × 1024 = 10485760 bytes; a file longer than this is emptied before the next write.
     */
    protected static int maxFileSize = 1024 * 1024 * 10;; /*10M*/// 最大的日志文件大小

    private static boolean enabled = true;

    private static boolean logcatEnabled = true;

    private static boolean fileEnabled = true;

    /**
     * Returns a String with the stack trace of the input
     * <code>aThrowable</code>, as written by printStackTrace().
     * 
     * @return String
     */
    private static String stackTraceToString(Throwable aThrowable) {
        Writer writer;
        writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        aThrowable.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }

    /**
     * 发送一个信息类型到android.util.Log
     * 
     * @param tag
     *            TAG
     * @param message
     *            信息内容
     */
    public static void info(String tag, String message) {
        if (enabled) {
            // Logcat text always carries a [DEBUG] prefix, whatever the level, while the file
            // entry gets the raw message.
            if (logcatEnabled)
                Log.i(tag, String.format("[DEBUG] %s", message));
            if (fileEnabled)
                FileLogger.appendLog(tag, message);
        }

    }

    /**
     * 发送一个错误信息类型到android.util.Log
     * 
     * @param tag
     *            tag
     * @param message
     *            message
     * @param th
     *            exception
     */
    public static void error(String tag, String message, Throwable th) {
        if (enabled) {
            if (logcatEnabled)
                Log.e(tag, String.format("[DEBUG] %s", message), th);
            if (fileEnabled) {
                // The file gets two entries under the same tag: the message, then the full stack
                // trace, which spans several lines. th must be non-null when file logging is on,
                // because stackTraceToString calls printStackTrace on it.
                FileLogger.appendLog(tag, message);
                FileLogger.appendLog(tag, Logger.stackTraceToString(th));
            }
        }
    }

    /**
     * When false, every level method does nothing, whatever the two output flags say.
     */
    public static void setEnabled(boolean isRelease) {
        Logger.enabled = isRelease;
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            if (logcatEnabled)
                Log.v(tag, String.format("[DEBUG] %s", message));
            if (fileEnabled)
                FileLogger.appendLog(tag, message);
        }
    }

    public static void setLogcatEnabled(boolean isEnable) {
        Logger.logcatEnabled = isEnable;

    }

    public static void debug(String tag, String message) {
        if (enabled) {
            if (logcatEnabled)
                Log.d(tag, String.format("[DEBUG] %s", message));
            if (fileEnabled)
                FileLogger.appendLog(tag, message);
        }

    }

    public static void setFileEnabled(boolean b) {
        Logger.fileEnabled = b;
    }

}
