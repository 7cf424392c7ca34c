/*
 * Connects VerificationActivity's list, empty view and refresh layout fields to views found by id
 * under a root view, and unbind clears them again.
 */
package com.fenleno.merchant.sales.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is of another type.
    target.heRc = Utils.findRequiredViewAsType(source, R.id.heRc, "field 'heRc'", RecyclerView.class);
    target.icEmptyList = Utils.findRequiredViewAsType(source, R.id.ic_empty_list, "field 'icEmptyList'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, which is what lets that check
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heRc = null;
    target.icEmptyList = null;
    target.refreshLayout = null;
  }
}
