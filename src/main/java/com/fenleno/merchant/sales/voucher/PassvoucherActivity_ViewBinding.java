/*
 * Links PassvoucherActivity's phone field and next button to views found by id, and unbind clears
 * them.
 */
package com.fenleno.merchant.sales.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class PassvoucherActivity_ViewBinding implements Unbinder {
  private PassvoucherActivity target;

  @UiThread
  public PassvoucherActivity_ViewBinding(PassvoucherActivity target) {
    // Without a root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassvoucherActivity_ViewBinding(PassvoucherActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or holds another view type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassvoucherActivity target = this.target;
    // A repeated unbind throws, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.next = null;
  }
}
