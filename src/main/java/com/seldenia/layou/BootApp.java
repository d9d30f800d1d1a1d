/*
 * Sets up process-wide services when the application starts: crash handling, the download
 * directory, file logging, the image loader and the result dispatchers. It then records the
 * current connection kind. Static fields hold the instance, its context and a cached login user
 * id, so the static helpers work from anywhere once onCreate has run. updateNetworkType turns the
 * active connection into a small int code, stores it in networkType and broadcasts a change intent
 * after every call.
 */
package com.seldenia.layou;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.seldenia.layou.activity.ResultDispatcher;
import com.seldenia.layou.activity.ResultSender;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.exception.CrashHandler;
import com.seldenia.layou.download.DownloadManager;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.util.PreferenceUtils;
import com.seldenia.logger.Logg;

import java.util.Locale;

public class BootApp extends Application {
    /**
     * Connection code written by updateNetworkType: 0 Wi-Fi, 1 GPRS on the cmwap APN, 2 GPRS on
     * cmnet, 3 EDGE, 4 CDMA, 5 UMTS, 6 any other connection, 7 no usable network; it reads 0 until
     * the first update.
     */
    public static int networkType = 0;

    public static UserInfo settings;

    private static Context appContext;
    /**
     * Holds the login user id handed out by getLoginUserId; it stays null until setDeviceId is
     * called or the first read from preferences.
     */
    private static String deviceId;
    private static BootApp instance;

    public static BootApp getInstance() {
        return instance;
    }

    public static void setDeviceId(String name) {
        deviceId = name;
    }

    public static Context getAppContext() {
        // The fallback dereferences instance, so calling this before onCreate has run throws
        // NullPointerException.
        if (null == appContext) {
            appContext = instance.getApplicationContext();
        }

        return appContext;
    }

    /**
     * 更新网络状态
     */
    public static void updateNetworkType() {
        // The first query only decides whether the active network is available; the classification
        // below queries again.
        boolean is_connected = false;

        Context c = BootApp.getAppContext();
        if (null != c) {
            ConnectivityManager cm = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (null != ni) {
                is_connected = ni.isAvailable();
            }
        }

        if (is_connected) // 有网络接入时，更新网络标识
        {
            // This local shadows the static field and starts as 6; the static field is written
            // from it only after classification.
            int networkType = 6;
            Context context = BootApp.getAppContext();
            if (null != context) {
                ConnectivityManager connectManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectManager.getActiveNetworkInfo();
                // The active network can vanish between the two queries, so a null here is
                // reported as 7, the same as no network.
                if (null == info) {
                    networkType = 7;
                } else {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkType = 0;
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        int netType = info.getSubtype();
                        // For GPRS the APN comes from getExtraInfo and is lowercased: "CMWAP"
                        // gives 1, "cmnet" gives 2, and null or any other name gives 6.
                        if (netType == TelephonyManager.NETWORK_TYPE_GPRS) {
                            String proxy_host = info.getExtraInfo();
                            if (null != proxy_host) {
                                proxy_host = proxy_host.toLowerCase(Locale.getDefault());
                            }
                            if ("cmnet".equals(proxy_host)) {
                                networkType = 2;
                            } else if ("cmwap".equals(proxy_host)) {
                                networkType = 1;
                            } else {
                                networkType = 6;
                            }
                        } else if (netType == TelephonyManager.NETWORK_TYPE_EDGE) {
                            networkType = 3;
                        } else if (netType == TelephonyManager.NETWORK_TYPE_CDMA) {
                            networkType = 4;
                        } else if (netType == TelephonyManager.NETWORK_TYPE_UMTS) {
                            networkType = 5;
                        } else {
                            networkType = 6;
                        }
                    } else {
                        networkType = 6;
                    }
                }
            }

            BootApp.networkType = networkType;
        } else {
            // No local is in scope here, so this assigns the static field directly.
            networkType = 7;
        }

        Logg.i("BootApp", "current network-type:" + networkType);
        // The broadcast goes out even when the code is unchanged. getAppContext requires that
        // instance is already set.
        getAppContext().sendBroadcast(new Intent("com.seldenia.bgy.network_changed"));
    }

    public static void crashExit() {
        Logg.e("BootApp", "onFC");

        // Ends the process at once; nothing after this runs and no further cleanup happens here.
        Process.killProcess(Process.myPid());
    }

    /**
     * Preferences are read only while the cache is null; after the first non-null value, only
     * setDeviceId changes what is returned.
     */
    public static String getLoginUserId() {
        if (null == deviceId) {
            deviceId = PreferenceUtils.getLoginUserId(getAppContext());
        }

        return deviceId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so the static helpers called later in onCreate, such as updateNetworkType,
        // find a context.
        instance = this;
        appContext = getApplicationContext();

        // 设置异常捕捉器
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // 下载目录
        DownloadManager.setDownloadDir(AppConfig.getDownloadPath() + "/");

        // 初始化Logger
        Logg.setDebug(true);
        // Log files are capped at 10 * 1024 * 1024 = 10,485,760 bytes and written under the layou
        // path's log folder.
        Logg.setPrint(true);
        Logg.setPrintFile(true);
        Logg.setMaxLogFileLength(10 * 1024 * 1024);
        Logg.setLogFilePath(AppConfig.getLayouPath() + "/log");
        Logg.i("BootApp", "log init success");

        // 初始化图片缓存
        Context ctx = appContext;
        // Ten minimum-priority threads serve requests LIFO, so the newest request loads first.
        // Memory cache is 20% of app memory, keeping one decoded size per image. Disc files go
        // under "layou/img-cache", are named by MD5 of the image URI, and are capped at 20 MiB in
        // total.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
                .threadPriority(Thread.MIN_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCacheSizePercentage(20)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCache(
                        new TotalSizeLimitedDiscCache(StorageUtils.getOwnCacheDirectory(ctx, "layou/img-cache"), 20 * 1024 * 1024))
                .threadPoolSize(10)
                .build();

        // ImageLoader must be initialised before any display or load call elsewhere in the app.
        ImageLoader.getInstance().init(config);

        // 更新网络标识
        updateNetworkType();

        // 初始化结果分发器
        ResultSender.getInstance(appContext);
        // The returned instances are discarded; both calls run only for what getInstance does with
        // the application context.
        ResultDispatcher.getInstance(appContext);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Android calls onTerminate only in emulated process environments, so this memory-cache
        // clear cannot be relied on to run on devices.
        ImageLoader.getInstance().clearMemoryCache();
    }
}
