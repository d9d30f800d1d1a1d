/*
 * Level and text of a subtitle, tied by a final field to its Achieve owner.
 */
package com.seldenia.layou.model;

/**
 * 章节的子标题
 */
public final class SubTitle {
    /** 子标题级别 */
    public int level;
    /** 子标题内容 */
    public String text;

    final Achieve owner;

    public SubTitle(Achieve owner) {
        this.owner = owner;
    }
}
