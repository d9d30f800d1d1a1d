/*
 * Turns byte counts into short display strings for download progress. formatProgress scales the
 * downloaded size and the total size separately to B, K, M or G in steps of 1024 with two
 * decimals, and formatPercent turns a progress-to-total ratio into a whole percentage.
 */
package com.seldenia.layou.download;

import java.text.DecimalFormat;

/**
 * <p>
 * Title: DownloadFormatter
 * </p>
 * <p>
 * Description: 格式化
 * </p>
 */
public final class DownloadFormatter {

    // 显示大小格式化
    public static String formatProgress(float fs, float fl) {
        // Each threshold divides by one more step of 1024. For example, fs=1536 and fl=2097152
        // give "1.50K/2.00M", and a total of 0 prints "unknown" instead of a size.
        DecimalFormat fsdf = new DecimalFormat();
        if (fs < 1024) {
            fsdf.applyPattern("0.00B");
        } else if (fs < 1024 * 1024) {
            fs = (fs / 1024);
            fsdf.applyPattern("0.00K");
        } else if (fs < 1024 * 1024 * 1024) {
            fs = (fs / 1024 / 1024);
            fsdf.applyPattern("0.00M");
        } else {
            fs = (fs / 1024 / 1024 / 1024);
            fsdf.applyPattern("0.00G");
        }
        DecimalFormat fldf = new DecimalFormat();
        if (fl == 0) {
            fldf.applyPattern("unknown");
        } else if (fl < 1024) {
            fldf.applyPattern("0.00B");
        } else if (fl < 1024 * 1024) {
            fl = (fl / 1024);
            fldf.applyPattern("0.00K");
        } else if (fl < 1024 * 1024 * 1024) {
            fl = (fl / 1024 / 1024);
            fldf.applyPattern("0.00M");
        } else {
            fl = (fl / 1024 / 1024 / 1024);
            fldf.applyPattern("0.00G");
        }
        return String.format("%s%s%s", fsdf.format(fs), "/", fl == 0 ? "unknown" : fldf.format(fl));
    }

    /**
     * Returning early for total 0 avoids a NaN or infinite ratio. Otherwise the "0%" pattern
     * multiplies by 100, so 50 of 200 gives "25%".
     */
    public static String formatPercent(float progress, float total) {
        if (total == 0) {
            return "0%";
        }
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0%");
        return df.format(progress / total);
    }
}
