/*
 * Paging defaults: no cursor (null), page 1, and 10 items per page.
 */
package com.seldenia.layou.model;

/**
 * 应用汇总分页描述
 *
 */
public final class Paging {
    /** 游标 */
    public String cursor;
    /** 当前页码 */
    public int page;
    /** 每页查询的条数 */
    public int limit;

    public Paging() {
        this.cursor = null;
        this.page = 1;
        this.limit = 10;
    }
    
}
