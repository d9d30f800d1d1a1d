package com.seldenia.layou.nativec.utils;

/**
 * Title: C语言
 * Description: C语言查分包调用
 */
public class PatchUtils {
	public static native int patch(String oldApkFile, String newApkFile,
			String patchFile);
}
