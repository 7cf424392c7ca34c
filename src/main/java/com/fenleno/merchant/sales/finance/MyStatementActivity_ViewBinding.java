/*
 * Binds MyStatementActivity's header, list, empty-state and refresh views by id, and routes clicks
 * on its back and header-right buttons to setViewOnClick. It keeps the two clicked views so unbind
 * can remove their listeners. unbind clears the target fields and those listeners, and it may run
 * only once.
 */
package com.fenleno.merchant.sales.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyStatementActivity_ViewBinding implements Unbinder {
  private MyStatementActivity target;

  private View btnBackView;

  private View btnHeaderRightView;

  @UiThread
  public MyStatementActivity_ViewBinding(MyStatementActivity target) {
    // Uses the activity's decor view as the root to search, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStatementActivity_ViewBinding(final MyStatementActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast to the field type; the message names both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'setViewOnClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // DebouncingOnClickListener passes the tap on through doClick, so setViewOnClick receives the
    // tapped view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'setViewOnClick'");
    target.btnHeaderRight = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'", ImageView.class);
    btnHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    // These views have no click handlers, so they are found and typed in one step.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.statementlist = Utils.findRequiredViewAsType(source, R.id.statementlist, "field 'statementlist'", RecyclerView.class);
    target.icEmptyList = Utils.findRequiredViewAsType(source, R.id.ic_empty_list, "field 'icEmptyList'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStatementActivity target = this.target;
    // Clearing target first makes a second call throw instead of running again on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.statementlist = null;
    target.icEmptyList = null;
    target.refreshLayout = null;

    // The stored views lose their listeners here, since the listeners hold the activity as target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnHeaderRightView.setOnClickListener(null);
    btnHeaderRightView = null;
  }
}
