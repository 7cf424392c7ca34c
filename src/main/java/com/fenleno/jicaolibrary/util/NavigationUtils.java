/*
 * Builds a geo: view intent for a Nav's coordinates and name, then asks the PackageManager which
 * activities can open it. Their labels are shown in a dialog, and picking one starts a copy of the
 * same intent aimed at that app's activity. When no activity matches, it shows a toast and
 * returns.
 */
package com.fenleno.jicaolibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.fenleno.jicaolibrary.entity.Nav;
import com.fenleno.library.util.ToastUtil;

import java.util.List;
import java.util.Locale;

/** Navigation to a place with one of the map apps on the device. */
public class NavigationUtils {

    /** Lists the installed map apps; the one picked opens at the place. With none, says so. */
    public static void showNavagationDailog(Context context, Nav nav) {
        // Locale.US keeps the decimal separator a dot whatever the device locale; a comma would
        // break the coordinate pair. The name is URL-encoded, and a null name becomes empty.
        Uri geo = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", nav.getLatitude(),
                nav.getLongitude(), nav.getLatitude(), nav.getLongitude(),
                Uri.encode(nav.getName() == null ? "" : nav.getName())));
        Intent intent = new Intent(Intent.ACTION_VIEW, geo);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        if (apps.isEmpty()) {
            ToastUtil.show(context, "未安装地图应用");
            return;
        }
        CharSequence[] names = new CharSequence[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).loadLabel(pm);
        }
        new AlertDialog.Builder(context)
                .setTitle(nav.getAddress())
                .setItems(names, (dialog, which) -> {
                    ResolveInfo app = apps.get(which);
                    // The copy is pinned to the chosen activity by package and class name, so no
                    // system chooser appears and the shared intent itself stays unchanged.
                    context.startActivity(new Intent(intent)
                            .setClassName(app.activityInfo.packageName, app.activityInfo.name));
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
