package com.seldenia.layou.download;

import com.seldenia.layou.util.Md5Util;

/**
 * 下载任务定位标志
 */
public final class TagUtil {
    /**
     * The same text always gives the same tag (its md5 hex), so a key built again from the task
     * name and URL finds the task.
     */
    public static String makeTag(String src) {
        return Md5Util.md5String(src);
    }
}
