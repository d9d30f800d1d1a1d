/*
 * Android API level numbers kept as plain ints, from froyo at 8 up to jellyBean at 16.
 */
package com.seldenia.layou.base;

/** 系统SDK版本号 */
public final class SdkVersions {
    public static int froyo        = 8;
    public static int gingerbread  = 9;
    public static int honeycomb    = 11;
    public static int honeycombMr1 = 12;
    public static int jellyBean    = 16;
}
