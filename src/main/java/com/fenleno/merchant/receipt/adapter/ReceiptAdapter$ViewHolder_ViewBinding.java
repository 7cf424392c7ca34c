/*
 * Binds the seven TextView fields of a receipt row holder to views found by id in the row's view,
 * and clears them again. The constructor fills each field from the given source view and fails if
 * a required view is missing or has another type. unbind hands the fields back to null and may run
 * only once per binding.
 */
package com.fenleno.merchant.receipt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class ReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptAdapter.ViewHolder target;

  @UiThread
  public ReceiptAdapter$ViewHolder_ViewBinding(ReceiptAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.receiptPrice = Utils.findRequiredViewAsType(source, R.id.receipt_price, "field 'receiptPrice'", TextView.class);
    target.confirmReceipt = Utils.findRequiredViewAsType(source, R.id.confirm_receipt, "field 'confirmReceipt'", TextView.class);
    target.seeRceipt = Utils.findRequiredViewAsType(source, R.id.see_rceipt, "field 'seeRceipt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running again on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.state = null;
    target.address = null;
    target.serviceName = null;
    target.receiptPrice = null;
    target.confirmReceipt = null;
    target.seeRceipt = null;
  }
}
