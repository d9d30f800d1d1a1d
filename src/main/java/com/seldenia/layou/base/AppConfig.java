/*
 * Holds process-wide mutable settings as public static fields: device and client identity, the
 * session key, server-supplied links, broadcast action names and two lazily built storage
 * directories. launchCount starts at 0 and is the shared counter that the ID classes in this
 * package post-increment while they initialize. The numbers those classes get therefore depend on
 * which of them loads first.
 */
package com.seldenia.layou.base;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.util.AppIntentUtil;

/**
 * 应用配置数据
 *
 */
public final class AppConfig {
	/**
     * 设备标识
     */
    public static String deviceId = "";
    /**
     * 设备型号
     */
    public static String deviceModel = "";
    /**
     * 系统版本
     */
    public static String osVersion = "android-2.3";
    /**
     * 平台类型
     */
    public static String platform = "android";
    /**
     * 默认设备标识
     */
    public static String defaultImei = "00000000000";
    
    /**
     * 客户端版本
     */
    public static String clientVersion = "1.0.11";
    
    /** 应用名称 */
    public static String appName;
    /** 分发渠道 */
    public static String appChannel;
    /**
     * SessionKey
     */
    public static String sessionKey = "";
    
    /**
     * 抽奖页面地址(lucky_draw_url)
     */
	public static String lotteryUrl;
    
    /**
     * 辣游客户端的下载地址（服务端的 layou_download_url）
     */
	public static String layouDownloadUrl;
	
	 /**
     * 用户信息文件名
     */
    public static String userInfoFile = "UserInfo";
    
    /** 目录路径 */
    private static String layouPath;
    /** 下载路径 */
    private static String downloadPath;
    
    /**
	 * 获得该应用的存储路径
	 * @return
	 */
	public static String getLayouPath() {	
		// Built on the first call from the application context, then cached, so the context must
		// already exist by then; later calls return the same string.
		if (layouPath==null) {
			layouPath=AppIntentUtil.buildStoragePath(BootApp.getAppContext(),"/layou");
		}
		return layouPath;
	}  
	
	public static String getDownloadPath() {	
		// Same lazy pattern as getLayouPath, with its own cached field and the /layou-download
		// suffix.
		if (downloadPath==null) {
			downloadPath=AppIntentUtil.buildStoragePath(BootApp.getAppContext(),"/layou-download");
		}
		return downloadPath;
	}
	
	 /** 指示计数 */
    public static int launchCount     = 0;
    /**
     * 刷新数据Action
     */
    public static String titleUpdateAction  =  "com.layou.title_update_action";
    
    /**
     * 系统消息
     */
    public static String sysNewsUpdateAction = "com.layou.sysnews_update_action";
    
}
