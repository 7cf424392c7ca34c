/*
 * Links VoucherTypeActivity's voucher list field to the RecyclerView with that id, and unbind
 * clears it.
 */
package com.fenleno.merchant.sales.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class VoucherTypeActivity_ViewBinding implements Unbinder {
  private VoucherTypeActivity target;

  @UiThread
  public VoucherTypeActivity_ViewBinding(VoucherTypeActivity target) {
    // Uses the activity window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherTypeActivity_ViewBinding(VoucherTypeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a RecyclerView.
    target.voucherRc = Utils.findRequiredViewAsType(source, R.id.voucherRc, "field 'voucherRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherTypeActivity target = this.target;
    // A second unbind throws; target is nulled first so that the repeat is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucherRc = null;
  }
}
