package com.seldenia.stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in helper: reads the {@code <portal>} messages the clients post (leniently, since some
 * bodies are not escaped) and writes the replies their SAX handlers read.
 */
final class Xml {
	private Xml() {
	}

	/** Raw inner text of each {@code <tag>...</tag>} in xml, in order. */
	static List<String> all(String xml, String tag) {
		List<String> list = new ArrayList<>();
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
		while (m.find()) {
			list.add(m.group(1));
		}
		return list;
	}

	/** Unescaped, trimmed text of the first {@code <tag>}, or null. */
	static String get(String xml, String tag) {
		List<String> list = all(xml, tag);
		return list.isEmpty() ? null : unescape(list.get(0)).trim();
	}

	static String unescape(String s) {
		Matcher m = Pattern.compile("&#(\\d+);").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1)))));
		}
		m.appendTail(sb);
		return sb.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	/** Escapes text; line breaks become spaces, since the clients join the lines they read. */
	static String esc(Object value) {
		String s = String.valueOf(value == null ? "" : value);
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\r\n", " ").replace('\n', ' ');
	}

	/** Appends {@code <tag>value</tag>}. */
	static StringBuilder el(StringBuilder sb, String tag, Object value) {
		return sb.append('<').append(tag).append('>').append(esc(value)).append("</").append(tag).append('>');
	}

	/** The reply envelope; no header userid, since the login handlers take the last one. */
	static String reply(String msgName, int code, String desc, String svcCont) {
		String name = msgName.endsWith("req") ? msgName.substring(0, msgName.length() - 3) + "resp" : msgName;
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><portal><msgname>" + esc(name) + "</msgname><msgversion>1.0.0</msgversion>"
				+ "<rspcode>" + code + "</rspcode><rspdesc>" + esc(desc) + "</rspdesc><svccont>" + svcCont + "</svccont></portal>";
	}

	/** A refused request: rspcode and the text the client shows. */
	static final class Refused extends RuntimeException {
		final int code;

		Refused(int code, String text) {
			super(text);
			this.code = code;
		}
	}
}
