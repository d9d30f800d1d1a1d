/*
 * Five consecutive dialog IDs drawn from AppConfig.launchCount; their actual values depend on how
 * many IDs other classes drew before.
 */
package com.seldenia.layou.base;

/** 对话标识 */
public final class DialogIds {
    public static int dialogConfirm = AppConfig.launchCount ++;
    public static int dialogCancel  = AppConfig.launchCount ++;
    public static int dialogRetry   = AppConfig.launchCount ++;
    public static int dialogUpdate   = AppConfig.launchCount ++;
    public static int dialogExit   = AppConfig.launchCount ++;
}
