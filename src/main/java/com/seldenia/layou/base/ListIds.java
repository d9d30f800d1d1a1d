/*
 * Draws one list ID from the shared launchCount counter when the class loads.
 */
package com.seldenia.layou.base;

/** 列表标识 */
public final class ListIds {
   public static int listItem = AppConfig.launchCount ++;
}
