// Stand-in for SmartRefreshHeader 1.1 (com.scwang.smartrefresh.header), which Maven Central does not serve.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner a SmartRefreshLayout shows at its top while it is pulled down and while it refreshes.
 */
public class MaterialHeader extends ProgressBar {

    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
