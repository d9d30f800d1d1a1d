/*
 * Five button IDs taken in declaration order from the shared counter, so they are consecutive,
 * e.g. 0 to 4 if this class loads first.
 */
package com.seldenia.layou.base;

/** 按钮标识 */
public final class ButtonIds {
    public static int buttonOk      = AppConfig.launchCount ++;
    public static int buttonBack    = AppConfig.launchCount ++;
    public static int buttonNext    = AppConfig.launchCount ++;
    public static int buttonRefresh = AppConfig.launchCount ++;
    public static int buttonClose   = AppConfig.launchCount ++;

}
