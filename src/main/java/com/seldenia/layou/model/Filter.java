/*
 * Search filter built from a keyword, a sort field and a page size. The constructor starts
 * pageIndex at 1 and sets maxResults to 10, the same value its field initializer gives.
 */
package com.seldenia.layou.model;

/**
 * 搜索汇总过滤器
 * 
 */
public final class Filter {
    /** 关键字字符串 */
    public String keyword;
    /** 排序字段名称 */
    public String sortField;
    /** 页面大小 */
    public int pageSize;
    /** 最大返回数目 */
    public int maxResults = 10;
    /** 当前页码*/
    public int pageIndex;

    public Filter(String keyword, String sortField, int pageSize) {
        this.keyword = keyword;
        this.sortField = sortField;
        this.pageSize  = pageSize;
        this.maxResults = 10;
        this.pageIndex = 1;
    }
}
