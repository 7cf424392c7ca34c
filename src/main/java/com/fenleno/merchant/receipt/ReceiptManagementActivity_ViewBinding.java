/*
 * Binds ReceiptManagementActivity's tabLayout and viewPager fields to their views when the binder
 * is built, and sets both back to null in unbind. A binder holds its activity only until unbind,
 * which can run once.
 */
package com.fenleno.merchant.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

/**
 * Binds the tabs and the pager of ReceiptManagementActivity.
 */
public class ReceiptManagementActivity_ViewBinding implements Unbinder {
    private ReceiptManagementActivity target;

    @UiThread
    public ReceiptManagementActivity_ViewBinding(ReceiptManagementActivity target) {
        // With no source given, views are looked up in the decor view, so setContentView must have
        // run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptManagementActivity_ViewBinding(ReceiptManagementActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptManagementActivity target = this.target;
        // A repeated unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tabLayout = null;
        target.viewPager = null;
    }
}
