/*
 * Holds process-wide static counters and flags, all starting at zero or false, that any code in
 * the package can read or change.
 */
package com.seldenia.layou.activity;

public final class ActivityFlags {

    public static int pageIndex = 0;
    public static int pageCount = 0;
    public static int selectedTab = 0;
    public static boolean loaded = false;
}
