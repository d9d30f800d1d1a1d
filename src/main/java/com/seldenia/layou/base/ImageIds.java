/*
 * Four consecutive image IDs from the shared counter, which advances launchCount by four when the
 * class loads.
 */
package com.seldenia.layou.base;

public final class ImageIds {
   public static int imageLogo        = AppConfig.launchCount ++;
   public static int imageBanner      = AppConfig.launchCount ++;
   public static int imageIcon        = AppConfig.launchCount ++;
   public static int imagePlaceholder = AppConfig.launchCount ++;
}
