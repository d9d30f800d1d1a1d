/*
 * Entry bound by a final field to its Section; the constructor sets nothing else and does not add
 * the entry to the section's entries.
 */
package com.seldenia.layou.model;

/**
 * 报价条目描述
 */
public final class SectionEntry {
    /** 条目标识 */
    public int entryId;
    /** 条目类型 */
    public int entryType;
    /** 条目大小 */
    public int entrySize;
    /** 条目名称 */
    public String entryName;
    /** 条目地址 */
    public String entryUrl;
    /** 条目版本 */
    public String entryVersion;

    final Section section;

    public SectionEntry(Section section) {
        this.section = section;
   }
}
