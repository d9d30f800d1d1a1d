/*
 * Fourteen menu IDs, numbered consecutively in declaration order from AppConfig.launchCount at
 * class load. Inserting or reordering fields shifts every later value in this class, and where the
 * block starts depends on which ID classes were initialized earlier. For example, starting from 5,
 * menuHome is 5 and menuExit is 18.
 */
package com.seldenia.layou.base;

/** 菜单标识 */
public final class MenuIds {
   public static int menuHome      = AppConfig.launchCount ++;
   public static int menuGames     = AppConfig.launchCount ++;
   public static int menuApps      = AppConfig.launchCount ++;
   public static int menuSearch    = AppConfig.launchCount ++;
   public static int menuDownloads = AppConfig.launchCount ++;
   public static int menuUpdates   = AppConfig.launchCount ++;
   public static int menuSettings  = AppConfig.launchCount ++;
   public static int menuAbout     = AppConfig.launchCount ++;
   public static int menuFeedback  = AppConfig.launchCount ++;
   public static int menuLogin     = AppConfig.launchCount ++;
   public static int menuLogout    = AppConfig.launchCount ++;
   public static int menuShare     = AppConfig.launchCount ++;
   public static int menuHelp      = AppConfig.launchCount ++;
   public static int menuExit      = AppConfig.launchCount ++;
}
