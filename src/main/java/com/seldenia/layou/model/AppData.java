package com.seldenia.layou.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * 节点的应用数据：客户端安装包(command client)或链接(wap/web/rtsp)
 */
public final class AppData implements Serializable {
    /** 操作命令 */
    public String command;
    /** 链接地址 */
    public String url;
    /** 接入点名称 */
    public String apnName;
    /** 版本号 */
    public String versionCode;
    /** 版本名称 */
    public String versionName;
    /** 客户端版本 */
    public String clientVersion;
    /** 下载地址 */
    public String downloadUrl;
    /** 图标地址 */
    public String logoUrl;
    /** 系统类型 */
    public String osType;
    /** 应用包名 */
    public String packageName;
    /** 下载任务名称 */
    public String name;
    /** 参数列表 */
    public Vector<PageInfo> params = new Vector<PageInfo>();
}
