/*
 * Binds the five text views of TransactionRecordDetailActivity to its fields and sets them back to
 * null on unbind. Lookups start from the window's decor view unless another root is passed in.
 */
package com.fenleno.merchant.walet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class TransactionRecordDetailActivity_ViewBinding implements Unbinder {
  private TransactionRecordDetailActivity target;

  @UiThread
  public TransactionRecordDetailActivity_ViewBinding(TransactionRecordDetailActivity target) {
    // The decor view covers the whole window, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRecordDetailActivity_ViewBinding(TransactionRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted string
    // names the field.
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'paymentAmount'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detail'", TextView.class);
    target.nowStatus = Utils.findRequiredViewAsType(source, R.id.tv_now_status, "field 'nowStatus'", TextView.class);
    target.dealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'dealNum'", TextView.class);
    target.merchantNum = Utils.findRequiredViewAsType(source, R.id.tv_merchant_num, "field 'merchantNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object stays reachable.
    target.paymentAmount = null;
    target.detail = null;
    target.nowStatus = null;
    target.dealNum = null;
    target.merchantNum = null;
  }
}
