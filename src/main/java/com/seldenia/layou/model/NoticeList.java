/*
 * Page of notices: currentPage starts at 1, total at 0, and notices as an empty list rather than
 * null.
 */
package com.seldenia.layou.model;

import java.io.Serializable;
import java.util.ArrayList;

/** 公告列表 */
public final class NoticeList implements Serializable {
    /** 当前页数 */
    public int currentPage;
    /** 数据总数 */
    public int total;

    /** 公告集合 */
    public ArrayList<Notice> notices;

    public NoticeList() {
        currentPage = 1;
        notices = new ArrayList<Notice>();
    }
}
