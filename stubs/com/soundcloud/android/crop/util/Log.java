// Stand-in for android-crop (not served): its logger.
package com.soundcloud.android.crop.util;

/** Writes error lines to the Android log under the library's tag. */
public class Log {
    private static final String TAG = "android-crop";

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
