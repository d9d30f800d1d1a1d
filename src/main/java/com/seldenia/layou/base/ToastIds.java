/*
 * Takes a single ID from the shared launchCount counter when the class loads.
 */
package com.seldenia.layou.base;

/** Toast标识 */
public final class ToastIds {
    public static int toastSuccess = AppConfig.launchCount ++;

}
