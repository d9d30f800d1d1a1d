/*
 * Static helpers that split a file name into two parts around underscores or dots, and compare one
 * version component.
 */
package com.seldenia.layou.util;

/**
 * Title: 文件名分割
 */
public final class FileNameSplitter {
	public static String[] splitFileName(String fileName) {
		String[] sArray = null;
		try {
			if(fileName != null && !fileName.equals("")){
			fileName = fileName.trim();
			sArray = new String[2];
			// Example: "a_b_c" gives ["b", "c"]. With a single underscore the inner lookup throws,
			// the exception is caught, and the array returns with null entries.
			if(fileName.indexOf("_")>0){
				String str = fileName.substring(fileName.indexOf("_")+1);
				sArray[0] = str.substring(0, str.indexOf("_"));
				sArray[1] = str.substring(str.indexOf("_")+1);
			}else{
				String str = fileName.substring(fileName.indexOf(".")+1);
				sArray[0] = fileName.substring(0, 4);
				sArray[1] = str.substring(str.indexOf(".")+1);
			}
			}
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return sArray;
	}

	/**
	 * Compares one part of two version names, as numbers when both parse, otherwise as strings.
	 */
	public static int compareVersionPart(String a, String b) {
		try {
			// Numeric comparison puts "10" after "9"; if either part fails to parse, plain string
			// order applies.
			return Long.valueOf(a).compareTo(Long.valueOf(b));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}
}
