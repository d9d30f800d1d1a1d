package com.seldenia.layou.download;

/**
 * <p>
 * Title: DownloadListener
 * </p>
 * <p>
 * 下载监听器，代理接收后续处理函数
 * </p>
 */
public interface DownloadListener {

    /**
     * 显示下载进度
     * 
     * @param progress
     *            进度
     * @param total
     *            总的大小
     */
    void onProgress(int progress, int total, String tag, int state);

    /**
     * 显示下载速度
     * 
     * @param speed
     *            下载速度
     */
    void onSpeed(String tag, String speed);

    /**
     * 显示错误
     * 
     * @param expMessage
     *            异常自定义
     */
    void onError(String tag, String expMessage);

}
