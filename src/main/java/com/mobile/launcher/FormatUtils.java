/*
 * Formats durations as hh:mm:ss and byte counts as a number plus a unit. formatSizeLocalized moves
 * from B through KB and MB to GB, dividing by 1024 each time the value is above 900. It returns
 * the number text and the unit apart in a FormattedSize, which toString joins.
 */
package com.mobile.launcher;

import android.annotation.SuppressLint;

import java.util.Locale;

/**
 * 格式化工具类。
 */
public class FormatUtils {

    public enum SizeUnit {

        B("B", "B"),
        KB("KB", "KB"),
        MB("MB", "MB"),
        GB("GB", "GB");

        /**
         * key and label hold the same text for every constant, and toString uses label.
         */
        public String key;
        public String label;

        SizeUnit(String key, String label) {
            this.key = key;
            this.label = label;
        }

    }

    public static class FormattedSize {

        public String text;
        public SizeUnit unit;

        public FormattedSize(String text, SizeUnit unit) {
            this.text = text;
            this.unit = unit;
        }

        @Override
        public String toString() {
            // No space is put between the number and the unit, for example "1.91MB".
            return text + unit.label;
        }
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, which is hour 1, minute 2 and second 5, so "01:02:05".
     * Any part below a second is dropped, and hours of 100 or more print in full.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hour = seconds / (60 * 60);
        long minute = (seconds - hour * 60 * 60) / 60;
        long second = (seconds - hour * 60 * 60 - minute * 60);
        return (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute) + ":" + (second >= 10 ? second : "0" + second);
    }

    @SuppressLint("DefaultLocale")
    public static FormattedSize formatSize(long sizeBytes) {
        // A null locale makes the MB and GB branches call String.format without a locale, so they
        // use the default locale.
        return formatSizeLocalized(sizeBytes, null);
    }

    @SuppressLint("DefaultLocale")
    public static FormattedSize formatSizeLocalized(long sizeBytes, Locale locale) {
        String text = null;

        float size = sizeBytes;
        SizeUnit unit = SizeUnit.B;
        // Units switch at 900, before 1024 is reached: 1000 bytes becomes 0.98 KB, which the KB
        // branch truncates to "0".
        if (size > 900F) {
            unit = SizeUnit.KB;
            size /= 1024F;
        }

        if (size > 900F) {
            unit = SizeUnit.MB;
            size /= 1024F;
        }

        // GB is the last unit, so any larger value stays in GB and prints with more whole-number
        // digits.
        if (size > 900F) {
            unit = SizeUnit.GB;
            size /= 1024F;
        }

        switch (unit) {
            case B:
            case KB:
                // The int cast truncates rather than rounds.
                text = String.valueOf((int) size);
                break;

            case MB:
                // Example: 2,000,000 bytes becomes 1953.1 KB, then 1.907 MB, printed as "1.91";
                // the decimal separator follows the locale.
                text = locale == null ? String.format("%.2f", size)
                    : String.format(locale, "%.2f", size);
                break;

            case GB:
                text = locale == null ? String.format("%.2f", size)
                    : String.format(locale, "%.2f", size);
                break;
        }

        return new FormattedSize(text, unit);
    }


}
