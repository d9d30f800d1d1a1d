/*
 * Computes lowercase hex MD5 hashes of files and strings. All calls share one static
 * MessageDigest, and both hash methods are synchronized on the class so they never feed it at the
 * same time.
 */
package com.seldenia.layou.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 帮助类
 */
public class Md5Util {
	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
 
	/**
	 * It stays null if MD5 is unavailable; the error is only printed.
	 */
	protected static MessageDigest digest = null;
	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nsaex) {
			System.err.println(Md5Util.class.getName()
					+ "初始化失败，MessageDigest不支持MD5Util。");
			nsaex.printStackTrace();
		}
	}
	
	public static synchronized String md5File(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[1024];
			int numRead = 0;
			while ((numRead = in.read(buf)) > 0) {
				// Streams the file in 1024-byte chunks so the whole file is never held in memory.
				digest.update(buf, 0, numRead);
			}
			return toHex(digest.digest()); 
		} finally {
			// The reset in finally clears partial input when a read fails, so the next hash starts
			// clean.
			digest.reset();
			in.close();
		}
	}

	public static synchronized String md5String(String str) {
		// getBytes uses the platform default charset, so a string with non-ASCII characters can
		// hash differently on other charsets.
		byte[] bytes = str.getBytes();
		digest.update(bytes);
		return toHex(digest.digest());
	}

	private static String toHex(byte bytes[]) {
		int n = bytes.length;
		StringBuffer sb = new StringBuffer(2 * n);
		for (int i = 0; i < 0 + n; i++) {
			// Each byte becomes two hex chars, high nibble first; for example 0x3c gives '3' then
			// 'c'.
			char c0 = hexDigits[(bytes[i] & 0xf0) >> 4];
			char c1 = hexDigits[bytes[i] & 0xf];
			sb.append(c0);
			sb.append(c1);
		}

		return sb.toString();
	}
}
