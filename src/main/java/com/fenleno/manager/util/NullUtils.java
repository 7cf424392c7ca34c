package com.fenleno.manager.util;

import java.util.Collection;
import java.util.Map;

/** The manager module's emptiness check. */
public class NullUtils {

    /** True for null, an empty text and an empty collection or map. */
    public static boolean isNull(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        return o instanceof Map && ((Map<?, ?>) o).isEmpty();
    }
}
