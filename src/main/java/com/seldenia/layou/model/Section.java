/*
 * Section with an id, level, count, name, address and entry list. Only entries is initialized, to
 * an empty list, so the ints start at 0 and the strings at null.
 */
package com.seldenia.layou.model;

import java.util.ArrayList;

/**
 * 报价单元描述
 */
public final class Section {
    /** 单元标识 */
    public int sectionId;
    /** 单元级别 */
    public int sectionLevel;
    /** 单元计数 */
    public int sectionCount;
    /** 单元名称 */
    public String sectionName;
    /** 单元地址 */
    public String sectionUrl;

    /** 报价条目 */
    public ArrayList<SectionEntry> entries;

    public Section() {
        entries      = new ArrayList<SectionEntry>();
    }
}
