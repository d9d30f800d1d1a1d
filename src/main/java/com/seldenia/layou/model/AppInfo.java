package com.seldenia.layou.model;

import java.io.Serializable;

/**
 * 已安装应用及其升级信息
 */
public final class AppInfo implements Serializable {
    /** 应用标识(目录节点) */
    public String appId;
    /** 应用名称 */
    public String appName;
    /** 应用包名 */
    public String packageName;
    /** 已安装版本号 */
    public int versionCode;
    /** 已安装版本名称 */
    public String versionName;
    /** 新版本号 */
    public int newVersionCode;
    /** 新版本名称 */
    public String newVersionName;
    /** 新版本大小(MB) */
    public String appSize;
    /** 已安装包大小(MB) */
    public String oldAppSize;
    /** 新版本下载地址, 非空表示有升级 */
    public String updateUrl;
    /** 升级说明 */
    public String description;
    /** 差异值 */
    public String appDiffValue;
    /** 升级类型, "1" 为增量升级 */
    public String updateType;
    /** 增量包下载地址 */
    public String bulkUpdateUrl;
    /** 已安装包的md5 */
    public String fileCheckCode;
    /** 增量包大小(MB) */
    public String bulkAppSize;
    /** 升级已安装 */
    public boolean installed;
}
