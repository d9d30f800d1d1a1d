/*
 * Titled content entry bound for life to its parent Group; title and content start null.
 */
package com.seldenia.layou.model;

/**
 * 页面章节描述项
 */
public final class ChapterItem {
    /** 章节标题 */
    public String title;
    /** 章节内容 */
    public String content;

    final Group parent;

    public ChapterItem(Group parent) {
        this.parent  = parent;
        title   = null;
        content = null;
    }
}
