/*
 * Fourteen layout IDs drawn one after another from AppConfig.launchCount when the class loads.
 * They do not collide with the other ID classes because each of those draws from the same counter.
 * For example, if MenuIds loaded first and took 0 to 13, layoutMain would be 14 and layoutSplash
 * 27.
 */
package com.seldenia.layou.base;

public final class LayoutIds {
	public static int layoutMain    = AppConfig.launchCount ++;
	public static int layoutList    = AppConfig.launchCount ++;
	public static int layoutDetail  = AppConfig.launchCount ++;
	public static int layoutHeader  = AppConfig.launchCount ++;
	public static int layoutFooter  = AppConfig.launchCount ++;
	public static int layoutItem    = AppConfig.launchCount ++;
	public static int layoutDialog  = AppConfig.launchCount ++;//对话框
	public static int layoutToolbar = AppConfig.launchCount ++;
	public static int layoutTab     = AppConfig.launchCount ++;
	public static int layoutGrid    = AppConfig.launchCount ++;
	public static int layoutEmpty   = AppConfig.launchCount ++;
	public static int layoutLoading = AppConfig.launchCount ++;
	public static int layoutError   = AppConfig.launchCount ++;//网络错误
	public static int layoutSplash  = AppConfig.launchCount ++;
}
