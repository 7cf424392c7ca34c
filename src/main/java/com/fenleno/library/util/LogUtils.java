package com.fenleno.library.util;

import android.util.Log;

/** Logging tagged by class or by name. */
public class LogUtils {

    public static void d(Class<?> cls, String msg) {
        Log.d(cls.getSimpleName(), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
