/*
 * Connects the add-return screen's name spinner and its back and add buttons. The one-argument
 * constructor binds against the activity's decor view; the spinner lands in a field, and both
 * buttons forward clicks to onViewClicked with the clicked view, so that method must tell them
 * apart by id. unbind undoes this once, clearing the field and removing both listeners.
 */
package com.fenleno.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.manager.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

/** Binds the views of AddCallbackOrderActivity and routes back and add clicks to onViewClicked. */
public class AddCallbackOrderActivity_ViewBinding implements Unbinder {
    private AddCallbackOrderActivity target;

    /**
     * Kept so unbind can detach the click listeners; the button views are not stored on the
     * activity.
     */
    private View viewBack;
    private View viewAdd;

    @UiThread
    public AddCallbackOrderActivity_ViewBinding(AddCallbackOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCallbackOrderActivity_ViewBinding(final AddCallbackOrderActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MaterialSpinner.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-thread pass, so a fast double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        viewAdd = view;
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
        AddCallbackOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
