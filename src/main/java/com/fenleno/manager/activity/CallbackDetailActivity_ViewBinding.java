/*
 * Attaches the return-detail screen's views to its fields. The add view is both a field and a
 * click target; the state, list, description, order description and refresh layout are plain
 * fields; and the back view is only a click target. Both click targets forward to onViewClicked
 * with the clicked view. unbind may be called once and clears all six fields and both listeners.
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

/** Binds the views of CallbackDetailActivity and routes back and add clicks to onViewClicked. */
public class CallbackDetailActivity_ViewBinding implements Unbinder {
    private CallbackDetailActivity target;

    /**
     * Only the click views are kept, so unbind can take their listeners off.
     */
    private View viewAdd;
    private View viewBack;

    @UiThread
    public CallbackDetailActivity_ViewBinding(CallbackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallbackDetailActivity_ViewBinding(final CallbackDetailActivity target, View source) {
        this.target = target;

        View view;
        // The add view is looked up once as a plain View and then cast, so the same instance
        // becomes both the field and the listener host; a view of the wrong type fails at the
        // cast.
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.orderDes = Utils.findRequiredViewAsType(source, R.id.order_des, "field 'orderDes'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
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
        CallbackDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail with the exception above instead of
        // running again on nulled fields.
        this.target = null;

        target.add = null;
        target.state = null;
        target.rv = null;
        target.des = null;
        target.orderDes = null;
        target.refreshLayout = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
