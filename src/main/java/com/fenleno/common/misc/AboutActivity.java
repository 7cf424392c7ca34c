/*
 * Shows the app's label, read from its application info, as the title after 关于 and in a name line.
 * It also shows the versionName from this package's info in a version line.
 */
package com.fenleno.common.misc;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;

/** About the app: its name and version. */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_about);
        CharSequence name = getApplicationInfo().loadLabel(getPackageManager());
        setTitle("关于" + name);
        ((TextView) findViewById(R.id.tv_about_name)).setText(name);
        // getPackageInfo throws a checked exception, so a failed lookup falls back to null. Null,
        // whether from that failure or from an unset versionName, is shown as "—", giving "版本 —",
        // while versionName 1.2 gives "版本 1.2".
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + (version == null ? "—" : version));
    }
}
