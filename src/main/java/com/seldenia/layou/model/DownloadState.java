package com.seldenia.layou.model;

/**
 * 任务下载控制信息
 */
public final class DownloadState {
    /** 任务名称 */
    public String  taskName;
    /** 任务源地址 */
    public String  taskUrl;
    /** 任务保存路径 */
    public String  savePath;
    /** 任务执行进度 */
    public int     progress;
    /** 当次任务失败重试计数 */
    public int     retryCount;
    /** 任务是否已暂停待命 */
    public boolean paused;
    /** 任务是否已经结束 */
    public boolean finished;
}
