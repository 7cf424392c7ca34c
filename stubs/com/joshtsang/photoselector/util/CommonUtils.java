// Stand-in for the joshtsang photo selector's helper, which no registry serves.
package com.joshtsang.photoselector.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Starting the selector's screens. */
public class CommonUtils {

    /** Starts the activity with the bundle as its extras. */
    public static void launchActivity(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
