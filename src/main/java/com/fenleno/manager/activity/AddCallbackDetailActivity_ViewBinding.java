/*
 * Connects AddCallbackDetailActivity's view fields and its click handler to views found under a
 * source view, and undoes this in unbind. Each required lookup fails, naming the field or method
 * in its message, when the view is absent or has the wrong type. The add, update and back views
 * each get a DebouncingOnClickListener that forwards to onViewClicked. Those three views are also
 * held in fields so unbind can detach their listeners later.
 */
package com.fenleno.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.manager.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddCallbackDetailActivity_ViewBinding implements Unbinder {
    private AddCallbackDetailActivity target;

    private View view2131492901;
    private View view2131493446;
    private View view2131492910;

    @UiThread
    public AddCallbackDetailActivity_ViewBinding(AddCallbackDetailActivity target) {
        // Uses the window's decor view as the search root, so every view in the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCallbackDetailActivity_ViewBinding(final AddCallbackDetailActivity target, View source) {
        this.target = target;

        View view;
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.orderDes = Utils.findRequiredViewAsType(source, R.id.order_des, "field 'orderDes'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // add needs both a field and a click binding. It is therefore found as a plain View, cast
        // for the field, and the same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
        view2131492901 = view;
        // The debouncing listener suppresses rapid repeat clicks, which limits duplicate submits
        // from the add button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
        target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
        view2131493446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // back has only a click binding and no field, so nothing is assigned on target.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131492910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCallbackDetailActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.num = null;
        target.des = null;
        target.rv = null;
        target.orderDes = null;
        target.state = null;
        target.refreshLayout = null;
        target.add = null;
        target.update = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through this binder.
        view2131492901.setOnClickListener(null);
        view2131492901 = null;
        view2131493446.setOnClickListener(null);
        view2131493446 = null;
        view2131492910.setOnClickListener(null);
        view2131492910 = null;
    }
}
