/*
 * Links the five text view fields of NotUsevoucherActivity to views found by id under a root view,
 * and unbind sets them back to null.
 */
package com.fenleno.merchant.sales.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class NotUsevoucherActivity_ViewBinding implements Unbinder {
  private NotUsevoucherActivity target;

  @UiThread
  public NotUsevoucherActivity_ViewBinding(NotUsevoucherActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotUsevoucherActivity_ViewBinding(NotUsevoucherActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the layout must hold all
    // five ids.
    target.passPhone = Utils.findRequiredViewAsType(source, R.id.pass_phone, "field 'passPhone'", TextView.class);
    target.passRen = Utils.findRequiredViewAsType(source, R.id.pass_ren, "field 'passRen'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    target.voucherType = Utils.findRequiredViewAsType(source, R.id.voucher_type, "field 'voucherType'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotUsevoucherActivity target = this.target;
    // Unbinding twice throws; target is nulled before the fields, which is what makes the second
    // call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passPhone = null;
    target.passRen = null;
    target.userType = null;
    target.voucherType = null;
    target.time = null;
  }
}
