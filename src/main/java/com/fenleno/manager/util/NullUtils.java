package com.fenleno.manager.util;

/** Null checks. */
public class NullUtils {

    /** True for null and for an empty string. */
    public static boolean isNull(Object object) {
        return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }
}
