package com.seldenia.sdk.device;

import java.security.MessageDigest;

/**
 * MD5 of the request signing string, as lowercase hex.
 */
public class Md5Util {

	public static String encryptString(String str) throws Exception {
		// A new digest per call, since requests are built on several worker threads.
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
