package com.seldenia.layou.model;

/**
 * 菜单记数徽章，提示信息使用
 */
public final class Badge {
    /** 菜单远端更新计数 */
    public int badgeCount;
    /** 徽章展示文本 */
    public String badgeText;
}
