/*
 * Group of catalog items; items starts as an empty list rather than null, and the int fields start
 * at 0.
 */
package com.seldenia.layou.model;

import java.util.ArrayList;

/**
 * 应用目录分组描述
 */
public final class CatalogGroup {
    /** 分组标识 */
    public int groupId;
    /** 分组层级 */
    public int groupLevel;
    /** 分组计数 */
    public int groupCount;

    /** 分组内容 */
    public ArrayList<CatalogItem> items;

    public CatalogGroup() {
        items = new ArrayList<CatalogItem>();
    }
}
