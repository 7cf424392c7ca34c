/*
 * Looks up the fragment's empty-list hint, list and refresh layout in the inflated view and stores
 * them in its fields, then clears those fields on unbind. findRequiredViewAsType fails when an id
 * is missing or has another view type.
 */
package com.fenleno.merchant.delivery.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DeliveryRecordFragment_ViewBinding implements Unbinder {
  private DeliveryRecordFragment target;

  @UiThread
  public DeliveryRecordFragment_ViewBinding(DeliveryRecordFragment target, View source) {
    this.target = target;

    target.emptyListHint = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'emptyListHint'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryRecordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListHint = null;
    target.recyclerView = null;
    // Clearing refreshLayout lets the fragment's pending network callbacks notice that the view is
    // gone.
    target.refreshLayout = null;
  }
}
