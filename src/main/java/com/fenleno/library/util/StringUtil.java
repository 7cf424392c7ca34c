package com.fenleno.library.util;

import java.util.Locale;

/** Text helpers. */
public class StringUtil {

    /** True for null or empty text. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** A distance in metres as "850m", or as "1.2km" from a kilometre up. */
    public static String formatDistance(double metres) {
        if (metres < 1000) {
            return String.format(Locale.US, "%dm", Math.round(metres));
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }
}
