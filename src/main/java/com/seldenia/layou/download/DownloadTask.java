/*
 * Holds one download's progress record and state code, and drives a DownloadThread worker for it.
 * start, resume, pause and cancel change the state and save it through DownloadDatabase. The
 * worker calls back into updateTotal, updateProgress, fail and complete, which pass values to the
 * optional listener and to the database. complete, reset and abort also add or remove the task in
 * DownloadManager. The tag built from task id plus URL identifies the task in every listener call.
 */
package com.seldenia.layou.download;

import android.content.Context;
import android.content.Intent;

import com.seldenia.layou.activity.ResultDispatcher;
import com.seldenia.layou.activity.ResultSender;
import com.seldenia.layou.base.SettingKeys;
import com.seldenia.layou.model.AppNode;
import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.PreferenceUtils;
import com.seldenia.logger.Logg;

/**
 * <p>
 * Title:下载任务
 * </p>
 */
public final class DownloadTask {

    /**
     * Shared with the worker thread, which reads the URL and paths from it and writes
     * downloadedLength while it streams.
     */
    protected DownloadProgress info;// 进度
    // 状态：-1 初始，0 下载中，1 暂停，2 完成，3 取消
    protected int state = -1;// 状态
    /**
     * Stays 0 for the protected no-argument constructor and is set to 1 by the public one.
     */
    protected int type = 0;
    public DownloadListener listener; // 接收下载进度
    protected String tag;// 定位标志
    public String speed = "";
    Context context;
    private DownloadThread worker;
    boolean started;

    protected DownloadTask() {
    }

    public DownloadTask(Context context, String taskId, String url, String suffix, String id, String uiId) {
        // Storing the application context keeps the task from holding a shorter-lived Context.
        this.context = context.getApplicationContext();
        this.tag = TagUtil.makeTag(taskId + url);
        this.type = 1;
        info = new DownloadProgress();
        info.downUrl = url;
        // Without a task id the URL's hash code becomes the file name.
        info.fileName = taskId == null ? "" + url.hashCode() : taskId;
        // With downloadDir "/d/", fileName "app" and suffix ".apk", this gives "/d/app.apk" and
        // "/d/app.tmp". Only the final name is trimmed.
        info.savePath = String.format("%s%s%s", DownloadManager.downloadDir,
                info.fileName.trim(), suffix);
        info.tmpSavePath = String
                .format("%s%s%s", DownloadManager.downloadDir, info.fileName, ".tmp");
        info.rawData = id;
        info.packageName = "package:" + uiId;
    }
    
    /**
     * Produces the same value the constructor stores in tag, so callers can look up a task without
     * building one.
     */
    public static String buildKey(String taskId, String url) {
        return TagUtil.makeTag(taskId + url);
    }

    /**
     * 删除下载的临时文件
     */
    private void deleteTempFile() {
        FileUtils.deleteFile(info.tmpSavePath);
    }

    private void deleteDownloadFile() {
        // A patch download also removes its sibling apk, so "/d/x.patch" also deletes "/d/x.apk".
        if (info.savePath.endsWith(".patch")) {
            String apkFileName = info.savePath.replace(".patch", ".apk");
            FileUtils.deleteFile(apkFileName);
        }
        FileUtils.deleteFile(info.savePath);
    }

    public final void start() {
        // Each call builds a new thread, because a Java Thread cannot be started twice.
        worker = new DownloadThread(this);
        worker.start();
        state = 0;
        started = false;
    }

    public final void updateTotal(int totalSize) {
        // 总的长度
        info.fileLength = totalSize;
        if (listener != null) {
            listener.onProgress(info.downloadedLength, info.fileLength, tag, state);
        }
        // 更新下载文件大小
        DownloadDatabase.getInstance(context).updateFileLength(this);
    }

    /**
     * Called from the worker thread after each block. The listener receives the running total
     * against the known file length.
     */
    public final void updateProgress(int downloadSize, String speed) {
        // 速度
        this.speed = speed;
        // 进度
        info.downloadedLength = downloadSize;
        if (listener != null) {
            listener.onProgress(downloadSize, info.fileLength, tag, state);
            listener.onSpeed(tag, speed);
        }
        // 更新已下载文件大小
        DownloadDatabase.getInstance(context).updateDownloadedLength(this);
    }

    /**
     * The task is aborted, with its files and database row deleted, only when a listener is
     * attached to receive the error.
     */
    public final void fail(String exception) {
        if (listener != null) {
            abort();
            listener.onError(tag, exception);
        }
    }

    /**
     * With no worker yet, a new one is started. A worker that reported failure is disconnected and
     * replaced. Otherwise the paused worker is woken in place.
     */
    public final void resume() {
        if (worker == null) {
            start();
        } else if (worker.isFailed()) {
            Logg.i("DownloadTask", "renew task");
            worker.disconnect();
            start();
        } else {
            worker.setPaused(false);
            // The worker waits on its own monitor, and notify needs that same lock, or it throws
            // IllegalMonitorStateException.
            synchronized (worker) {
                worker.notify();
                state = 0;
            }
            DownloadDatabase.getInstance(context).updateState(this);
        }
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * The worker only sees the flag after its current block is written, then waits until resume
     * notifies it.
     */
    public final void pause() {
        if (worker != null) {
            worker.setPaused(true);
        }
        state = 1;
        DownloadDatabase.getInstance(context).updateState(this);
    }

    /**
     * Dropping the worker makes a later resume start a new thread instead of notifying the old
     * one.
     */
    public final void cancel() {
        if (worker != null) {
            worker.disconnect();
            worker = null;
        }
        state = 3;
        DownloadDatabase.getInstance(context).updateState(this);
    }

    public final void checkListener() {
        if (listener != null) {
            DownloadListener current = listener;
        }
    }

    public final void complete() {
        // The node name comes from the progress record's JSON and is sent with request code
        // "00002" before the state changes.
        String nodeName = AppNode.parseJson(info.getNodeJson()).nodeName;
        ResultSender.getInstance(context).sendRequestWithParam("00002", nodeName);
        ResultDispatcher.getInstance(context).request("00002", nodeName);

        this.state = 2;
        DownloadDatabase.getInstance(context).updateState(this);
        // Setting state 2 before saving means the stored row records completion.
        DownloadManager.getInstance(context).removeTask(this);

        // 刷新界面
        if (listener != null) {
            listener.onProgress(info.fileLength, info.fileLength, tag, state);
        }

        Intent intent = new Intent("state_download_finished");
        if (context != null) {
            context.sendBroadcast(intent);
        } else {
            DownloadManager.getContext().sendBroadcast(intent);
        }
        // Automatic install happens only when the user setting is on and the final file is an apk.
        if (PreferenceUtils.getSystemSetting(
                (context != null) ? context : DownloadManager.getContext(),
                SettingKeys.settingInstallApk) && info.savePath.endsWith(".apk")) {
            AppIntentUtil.installApk(
                    (context != null) ? context : DownloadManager.getContext(),
                    info.savePath);
        }
    }

    /**
     * Clears files and the database row, then re-registers the same task with zero progress, so it
     * can be downloaded again from the start.
     */
    public final void reset() {
        if (worker != null) {
            // 终止线程
            worker.disconnect();
        }
        // A completed file was already removed from the manager in complete, so only the final
        // file is deleted. Unfinished tasks lose their temp file and their manager entry.
        if (state == 2) {
            deleteDownloadFile();
        } else {
            deleteTempFile();
            DownloadManager.getInstance(context).removeTask(this);
        }
        DownloadDatabase.getInstance(context).deleteTask(this);
        info.downloadedLength = 0;
        DownloadManager.getInstance(context).addTask(this);
    }

    /**
     * Like reset but without re-adding the task. It broadcasts "state_download_finished" so
     * listeners refresh.
     */
    public final void abort() {
        if (worker != null) {
            // 终止线程
            worker.disconnect();
        }
        if (state == 2) {
            deleteDownloadFile();
        } else {
            deleteTempFile();
            DownloadManager.getInstance(context).removeTask(this);
        }
        DownloadDatabase.getInstance(context).deleteTask(this);
        Intent intent = new Intent("state_download_finished");
        if (context != null) {
            context.sendBroadcast(intent);
        } else {
            DownloadManager.getContext().sendBroadcast(intent);
        }
    }

    public final int getState() {
        return state;
    }

    public final String getTag() {
        return tag;
    }

    public final DownloadProgress getInfo() {
        return info;
    }

    public final int getType() {
        return type;
    }
}
