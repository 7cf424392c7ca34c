package com.fenleno.jicaolibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Telephone helpers. */
public class PhoneUtil {

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void showDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
