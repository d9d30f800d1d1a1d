package com.seldenia.layou.ui.component;

/**
 * 标题栏模式类
 */

public final class TitleBarModes {

	/**
	 * 常规模式
	 */
	public static int MODE_NORMAL = 0;
	/**
	 * 返回模式，点击左边图标会结束当前Activity
	 */
	public static int MODE_BACK = 1;
	/**
	 * 关闭模式，点击左边图标会结束当前Activity
	 */
	public static int MODE_CLOSE = 2;
	/**
	 * 自定义模式
	 */
	public static int MODE_CUSTOM = 3;
}
