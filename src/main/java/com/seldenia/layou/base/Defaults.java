/*
 * Three zero-valued defaults that are publicly writable, so any code may change them at runtime.
 */
package com.seldenia.layou.base;

/** 默认值设置  */
public final class Defaults {
    public static int defaultInt     = 0;
    public static int defaultCount   = 0;
    public static float defaultRatio = 0f;
}
