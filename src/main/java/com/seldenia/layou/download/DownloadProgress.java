/*
 * A plain holder for one download task's progress, read through getters. Only getFileName derives
 * a value; every other getter returns its field unchanged.
 */
package com.seldenia.layou.download;

import java.io.File;

/**
 * 下载任务的进度信息, 字段与下载任务表的列一一对应
 */
public final class DownloadProgress {
    /** 任务名称 */
    public String fileName;
    /** 下载地址 */
    public String downUrl;
    /** 文件总长度 */
    public int fileLength;
    /** 已下载长度 */
    public int downloadedLength;
    /** 保存路径 */
    public String savePath;
    /** 临时文件路径 */
    public String tmpSavePath;
    /** 包名("package:"+包名) */
    public String packageName;
    /** 绑定的节点json */
    public String rawData;
    /** 创建时间 */
    public long createTime;

    /**
     * The task's name, which need not match the saved file's name.
     */
    public final String getName() {
        return fileName;
    }

    /** The saved file's name with its suffix, e.g. "12abc.apk". */
    public final String getFileName() {
        // Takes the last part of savePath, so "/sdcard/dl/12abc.apk" gives "12abc.apk"; a null
        // savePath makes the File constructor throw NullPointerException.
        return new File(savePath).getName();
    }

    public final int getTotal() {
        return fileLength;
    }

    public final int getProgress() {
        return downloadedLength;
    }

    public final String getFilePath() {
        return savePath;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getNodeJson() {
        return rawData;
    }
}
