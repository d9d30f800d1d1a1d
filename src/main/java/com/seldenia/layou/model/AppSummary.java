package com.seldenia.layou.model;

import java.io.Serializable;

/** 应用汇总 */
public final class AppSummary implements Serializable{
    /** 应用代码 */
    public int    summaryCode;
    /** 应用名称 */
    public String summaryName;
    /** 应用版本 */
    public String summaryVersion;
    /** 包名 */
    public String summaryPackage;
    /** 图标 */
    public String summaryIcon;
    /** 更新描述 */
    public String summaryDesc;
    /** 应用评分 */
    public float  summaryRating;
    /** 应用大小 */
    public float summarySize;
}
