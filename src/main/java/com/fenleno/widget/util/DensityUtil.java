/*
 * Converts dp to whole pixels: 10 dp at density 1.5 rounds to 15.
 */
package com.fenleno.widget.util;

import android.content.Context;

/** dp to pixels. */
public class DensityUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
