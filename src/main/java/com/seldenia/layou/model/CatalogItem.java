/*
 * One catalog entry, tied at construction to its group by a final field; building it does not add
 * it to that group's items.
 */
package com.seldenia.layou.model;

/**
 * 应用目录项描述
 */
public final class CatalogItem {
    /** 项标识 */
    public int itemId;
    /** 项类型 */
    public int itemType;
    /** 项大小 */
    public int itemSize;
    /** 项名称 */
    public String itemName;
    /** 项索引 */
    public String itemUrl;

    final CatalogGroup group;

    public CatalogItem(CatalogGroup group) {
        this.group = group;
    }
}
