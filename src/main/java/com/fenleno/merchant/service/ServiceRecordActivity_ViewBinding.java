/*
 * Ties ServiceRecordActivity's view fields to the views of its layout, and its three click
 * handlers to the search, calendar and back views. The constructor looks up each view under the
 * given root, failing at once if one is missing or of the wrong type. It keeps the clickable views
 * so that unbind can later detach their listeners. unbind clears the activity's fields and those
 * listeners and may run only once.
 */
package com.fenleno.merchant.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds ServiceRecordActivity's header, list and refresh layout, and its search, calendar and back
 * buttons.
 */
public class ServiceRecordActivity_ViewBinding implements Unbinder {
    private ServiceRecordActivity target;

    private View viewSearch;

    private View viewCalendar;

    private View viewBack;

    @UiThread
    public ServiceRecordActivity_ViewBinding(ServiceRecordActivity target) {
        // With no root given, the whole window's decor view is searched, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceRecordActivity_ViewBinding(final ServiceRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another type, so a layout change shows up at bind time rather
        // than later.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'headerTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.emptyList = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'emptyList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearchBtn'");
        viewSearch = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClickCalendarBtn'");
        viewCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCalendarBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header_bar_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceRecordActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
        target.tvDate = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyList = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewCalendar.setOnClickListener(null);
        viewCalendar = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
