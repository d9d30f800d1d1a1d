/*
 * Turns plain text into colored styled text by wrapping it in an HTML font tag for Html.fromHtml.
 */
package com.seldenia.layou.util;

import android.text.Html;

public final class HtmlUtil {
	
	private static Html.ImageGetter imageGetter;
	
	static {
		imageGetter = new DrawableImageGetter(); 
	}
	
	public static CharSequence colorText(String source, String hexColor) {
		return Html.fromHtml("<font color=\"" + hexColor + "\">" + source
				+ "</font>");
	}

}
