/*
 * Every public method ends in formatDate, so null gives "" and text that is not eight or more
 * digits comes back trimmed; only format adds the time of day.
 */
package com.seldenia.layou.util;

/**
 * 时间显示格式化。服务器与客户端的时间为数字串(yyyyMMddHHmmss 或其前缀)，
 * 例如 "20130806142530" 显示为 "2013-08-06"；其他文字原样返回，null 返回 ""。
 */
public final class SizeFormatter {

    /** 日期及时分，例如 "2013-08-06 14:25"；不足12位时同 formatDate。 */
    public static String format(String time) {
        String date = formatDate(time);
        // Eight to eleven digits keep just the date; twelve or more, like "201308061425", add
        // "14:25" taken from characters 8 to 11.
        if (time != null && time.trim().matches("\\d{12,}")) {
            String t = time.trim();
            date = date + " " + t.substring(8, 10) + ":" + t.substring(10, 12);
        }
        return date;
    }

    /** 日期，例如 "2013-08-06"。 */
    public static String formatDate(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        // Short or non-digit text, such as "2013-08" or "0806", is returned trimmed but otherwise
        // unchanged.
        if (!t.matches("\\d{8,}")) {
            return t;
        }
        return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8);
    }

    /** 评论及列表中的发布时间。 */
    public static String formatSize(String time) {
        return formatDate(time);
    }

    /** 详情页的更新时间。 */
    public static String formatLanguage(String time) {
        return formatDate(time);
    }
}
