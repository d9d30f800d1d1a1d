/*
 * Holds start and end page numbers and a list of Achieve entries, which starts empty rather than
 * null.
 */
package com.seldenia.layou.model;

import java.util.ArrayList;

/**
 * 目录一级标题组
 */
public final class CategoryGroup {
    /** 开始页码 */
    public int startIndex;
    /** 结束页码 */
    public int endIndex;

    /** 目录中的成绩集合 */
    public ArrayList<Achieve> categories;

    public CategoryGroup() {
        categories = new ArrayList<Achieve>();
    }
}
