/*
 * Converts a length in density-independent pixels to whole pixels using the display's density,
 * rounding to the nearest pixel.
 */
package com.fenleno.library.util;

import android.content.Context;
import android.util.TypedValue;

/** Screen measures. */
public class ScreenUtil {

    public static int dipToPixels(Context context, int dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }
}
