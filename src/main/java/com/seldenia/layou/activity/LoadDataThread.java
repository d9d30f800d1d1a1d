/*
 * Deletes the app's storage directory recursively on a background thread. When that is done, it
 * sends the empty message -1 to the main activity's handler.
 */
package com.seldenia.layou.activity;

import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.util.FileUtil;

final class LoadDataThread extends Thread {
    final MainActivity activity;

    LoadDataThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FileUtil.getInstance().deleteRecursively(AppConfig.getLayouPath());
        activity.handler.sendEmptyMessage(-1);
    }
}
