package com.seldenia.layou.model;

/**
 * 客户端版本信息(clientinfo)，所有字段初始为null。
 */
public class TreeRoot {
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
    /** 版本描述 */
    public String description;
    /** 安装包大小(字节) */
    public String appSize;
}
