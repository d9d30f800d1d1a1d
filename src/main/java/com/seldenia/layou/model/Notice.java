package com.seldenia.layou.model;

import java.io.Serializable;

/** 公告信息 */
public final class Notice implements Serializable {
    /** 公告标识 */
    public String noticeId;
    /** 公告标题 */
    public String noticeTitle;
    /** 公告主体 */
    public String noticeBody;
    /** 公告有效时间 */
    public String noticeDate;
    /** 公告类型 */
    public int noticeType;
    /** 公告图片 */
    public String noticeImage;
    /** 公告来源 */
    public String noticeSource;
    /** 链接地址 */
    public String noticeLink;
    /** 评分 */
    public float noticeRating;
}
