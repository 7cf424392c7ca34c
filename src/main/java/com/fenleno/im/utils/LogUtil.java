package com.fenleno.im.utils;

import android.util.Log;

/** Debug logging under one tag. */
public class LogUtil {
    private static final String TAG = "fenleno";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
