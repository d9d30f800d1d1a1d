/*
 * Group with start and end numbers, an UpdateInfo header that starts null, and a Vector of
 * ChapterItem members that starts empty.
 */
package com.seldenia.layou.model;

import java.util.Vector;

/** 成绩分组信息 */
public final class Group {
    /** 开始号 */
    public int groupStart;
    /** 结束号 */
    public int groupEnd;
    /** 升级信息 */
    public UpdateInfo header;

    /** 成绩条目集合 */
    public Vector<ChapterItem> members;

    public Group() {
        header  = null;
        members = new Vector<ChapterItem>();
    }
}
