/*
 * Binds CustomerMapActivity's map, refresh icon, city label and back label from its layout and
 * routes refresh-icon clicks to onClickRefresh; unbind() clears those references and the click
 * listener, and a second call throws.
 */
package com.fenleno.merchant.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenleno.merchant.R;

public class CustomerMapActivity_ViewBinding implements Unbinder {
    private CustomerMapActivity target;

    /**
     * Keeps the refresh view so unbind() can remove its click listener.
     */
    private View view7f090412;

    @UiThread
    public CustomerMapActivity_ViewBinding(CustomerMapActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerMapActivity_ViewBinding(final CustomerMapActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        // The required-view lookups throw when the id is absent from the layout; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClickRefresh'");
        target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        view7f090412 = view;
        // The debouncing listener drops clicks that follow another too quickly, on top of
        // onClickRefresh's own 2000 ms gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefresh();
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.ivRefresh = null;
        target.tvCity = null;
        target.back = null;

        view7f090412.setOnClickListener(null);
        view7f090412 = null;
    }
}
