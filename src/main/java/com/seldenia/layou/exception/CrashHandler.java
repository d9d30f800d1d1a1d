/*
 * Serves as an uncaught-exception handler that logs the throwable and then ends the app. It exits
 * through BootApp.crashExit when an application instance exists, and by killing the current
 * process otherwise.
 */
package com.seldenia.layou.exception;

import android.os.Process;

import com.seldenia.layou.BootApp;
import com.seldenia.logger.Logg;

/**
 * <p>
 * Title:异常处理
 * </p>
 * <p>
 * Description: 由系统于某一线程崩溃处理，见{@link Thread.UncaughtExceptionHandler}
 * </p>
 */

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // 输出异常日志
        Logg.e("UncaughtException", "", ex);
        // 应用实例存在时交由应用处理退出，否则直接结束进程
        if (BootApp.getInstance() != null) {
            Logg.e("UncaughtException", "UncaughtException-->onFC");
            BootApp.crashExit();
        } else {
            Logg.e("UncaughtException", "UncaughtException-->killProcess");
            // Without an application instance there is no app-level exit path, so the process ends
            // at once.
            Process.killProcess(Process.myPid());
        }
    }
}
