// Stand-in for lljjcoder CityPickerView 4.x (com.lljjcoder), which Maven Central does not serve.
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

/** The library's toast. */
public class ToastUtils {

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
