/*
 * Runs one download for its DownloadTask on a background thread. It opens an HTTP GET whose Range
 * starts at the size of any existing temp file, checks free external storage, streams the body
 * into the temp file and renames it to the final path. Total length, progress, speed, failure and
 * completion are reported back through the task's methods. Socket timeouts and socket errors
 * repeat the whole request a limited number of times. Other exceptions and unexpected status codes
 * mark the thread failed. Pausing works through the paused flag and this thread's own monitor.
 */
package com.seldenia.layou.download;

import android.os.Environment;
import android.os.StatFs;

import com.seldenia.layou.util.AppIntentUtil;
import com.seldenia.layou.util.FileUtil;
import com.seldenia.logger.Logg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * <p>
 * Title:下载线程
 * </p>
 * <p>
 * Description: 具体执行下载任务时的工作者，负责连接服务器，接收数据，回调方法汇报进度
 * </p>
 */
public final class DownloadThread extends Thread {

    /**
     * Kept in a field so that the task can close it from another thread through disconnect.
     */
    private HttpURLConnection connection;
    private DownloadTask task;
    private boolean paused = false;
    /**
     * Read by DownloadTask.resume to decide whether to replace this thread with a new one.
     */
    private boolean failed;

    public DownloadThread(DownloadTask task) {
        this.task = task;
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    protected final void disconnect() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final boolean isFailed() {
        return failed;
    }

    @Override
    public final void run() {
        DownloadProgress info = task.getInfo();
        // Each socket timeout or socket error takes one from this count, and the loop gives up
        // once it drops below 0. So 3 allows one first try plus three retries, and each retry
        // resumes from the temp file's current length.
        int maxRetries = 3;
        while (true) {
            InputStream is = null;
            RandomAccessFile raf = null;
            try {
                Logg.i("DownloadThread", "start download:" + info.downUrl + "--" + maxRetries);
                URL url = new URL(info.downUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setRequestMethod("GET");

                connection.setRequestProperty("Accept",
                        "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
                connection.setRequestProperty("Accept-Language", "zh-CN");
                connection.setRequestProperty("Referer", url.toString());
                connection.setRequestProperty("Charset", "UTF-8");

                String pathTemp = info.tmpSavePath;
                int startPos = 0;
                // 检查临时文件是否存在
                if (new File(pathTemp).isFile()) {
                    // A temp file of 5000 bytes makes the request ask for "bytes=5000-".
                    startPos = (int) new File(pathTemp).length();
                }
                info.downloadedLength = startPos;// 设置当前下载的长度
                connection.setRequestProperty("Range", "bytes=" + startPos
                        + "-");
                connection
                        .setRequestProperty("User-Agent",
                                "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");

                connection.setRequestProperty("Connection", "Keep-Alive");

                // 状态码
                int code = connection.getResponseCode();
                // 206 means the server honoured the Range. 200 means it sent the whole body, so
                // the offset and progress restart at 0.
                if (code == 200 || code == 206) {
                    if (code == 200) {
                        startPos = 0;
                        info.downloadedLength = 0;
                    }
                    if (connection.getHeaderField("content-length") != null) {
                        // A partial response's content-length covers only the remaining bytes, so
                        // the total is offset plus that. For example, 5000 + 15000 = 20000.
                        int serverSize = Integer.parseInt(connection
                                .getHeaderField("content-length"));
                        task.updateTotal(startPos + serverSize);
                        long availableSize = 0;
                        // With no mounted storage on a removable card, availableSize stays 0. Any
                        // non-empty response then fails the space check.
                        if (!Environment.MEDIA_MOUNTED.equals(Environment
                                .getExternalStorageState())
                                && AppIntentUtil.isExternalStorageRemovable()) {
                            // 存储卡不可用，可用空间记为0
                        } else {
                            // sd卡路径
                            File path = Environment
                                    .getExternalStorageDirectory();
                            StatFs stat = new StatFs(path.getPath());
                            // 获取单节的大小
                            long blockSize = stat.getBlockSize();
                            // 获取sdcard可用的节数
                            long avaliableBlock = stat.getAvailableBlocks();
                            availableSize = avaliableBlock * blockSize;
                        }
                        // The check compares free space against the bytes still to come, not
                        // against the full file size.
                        if (availableSize < serverSize) {
                            connection.disconnect();
                            task.fail("sd卡空间不足");
                            return;
                        }
                    }
                    // 开始读取输入
                    is = connection.getInputStream();
                    // 缓存大小
                    byte[] bs = new byte[1024 * 300];
                    File tempFile = FileUtils.createFile(info.tmpSavePath);
                    raf = new RandomAccessFile(tempFile, "rwd");

                    // Truncating to startPos drops any bytes past the offset. After a 200 response
                    // this empties the temp file.
                    raf.setLength(startPos);
                    raf.seek(startPos);
                    int readBlockLength;
                    long time = System.currentTimeMillis();// 开始下次计算时间
                    int speedCount = 0;
                    StringBuffer speedBuffer = new StringBuffer();
                    while ((readBlockLength = is.read(bs, 0, 1024 * 300)) != -1) {
                        raf.write(bs, 0, readBlockLength);
                        speedCount += readBlockLength;
                        // 每隔1秒计算一次下载速度
                        if (System.currentTimeMillis() - time >= 1000L) {
                            speedBuffer.delete(0, speedBuffer.length());
                            float tempSpeed = (speedCount / (float) ((System
                                    .currentTimeMillis() - time) / 1000f));
                            DecimalFormat speedFormat = new DecimalFormat();
                            if (tempSpeed < 1024) {
                                speedFormat.applyPattern("0.00B/S");
                            } else if (tempSpeed < 1024 * 1024) {
                                tempSpeed = (tempSpeed / 1024);
                                speedFormat.applyPattern("0.00KB/S");
                            } else if (tempSpeed < 1024 * 1024 * 1024) {
                                tempSpeed = (tempSpeed / 1024 / 1024);
                                speedFormat.applyPattern("0.00M/S");
                            } else {
                                tempSpeed = 0f;
                            }
                            speedBuffer.append(speedFormat.format(tempSpeed));
                            time = System.currentTimeMillis();// 开始下次计算时间
                            speedCount = 0;
                        }
                        // updateProgress stores this sum back into info.downloadedLength, so it
                        // accumulates block by block.
                        task.updateProgress(info.downloadedLength + readBlockLength,
                                speedBuffer.toString());

                        // 用户暂停下载--暂停代码
                        if (paused) {
                            synchronized (this) {
                                try {
                                    wait();
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    }
                    raf.close();
                    is.close();
                    connection.disconnect();

                    // 重命名
                    String orgFile = info.tmpSavePath;
                    String desFile = info.savePath;
                    File orgF = new File(orgFile);
                    File desF = new File(desFile);
                    // The file is moved to its final name before complete, so the broadcast and
                    // any install see the finished file.
                    orgF.renameTo(desF);

                    task.complete();

                    speedBuffer.delete(0, speedBuffer.length());
                    return;
                }
                Logg.e("DownloadThread",
                        "download failed with reponseCode of server:" + code);
                // 其他状态码：下载失败，不再停留在下载中
                failed = true;
                // Marking the thread failed lets a later resume replace it instead of notifying a
                // thread that has ended.
                task.fail("下载失败:" + code);
            } catch (SocketTimeoutException e) {
                Logg.e("DownloadThread", "", e);
                // The next loop pass opens a fresh connection from the current temp length.
                maxRetries--;
                if (maxRetries < 0) {
                    failed = true;
                    break;
                }
                continue;
            } catch (SocketException e) {
                // 连接被拒绝等，与超时一样有限重试
                Logg.e("DownloadThread", "", e);
                maxRetries--;
                if (maxRetries < 0) {
                    failed = true;
                    break;
                }
                continue;
            } catch (IOException e) {
                Logg.e("DownloadThread", "", e);
                failed = true;
                break;
            } catch (Exception e) {
                Logg.e("DownloadThread", "", e);
                failed = true;
                break;
            } finally {
                // On the success path the streams were already closed, so these calls run a second
                // time.
                FileUtil.closeQuietly(raf);
                FileUtil.closeQuietly(is);
            }
            // Reached only after a status other than 200 or 206, and ends the thread without a
            // retry.
            break;
        }
    }
}
