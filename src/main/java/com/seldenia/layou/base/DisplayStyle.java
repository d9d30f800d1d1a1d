/*
 * Style numbers 0 to 4; the fields are not final, so code can reassign them.
 */
package com.seldenia.layou.base;

/**
 * 频道的显示样式, 与节点的<style>值比较(30 为游戏盒, 不在此列)。
 */
public final class DisplayStyle {
    public static int style0 = 0;
    public static int style1 = 1;
    public static int style2 = 2;
    public static int style3 = 3;
    public static int style4 = 4;
}
