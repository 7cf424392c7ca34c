/*
 * Links the three text views and the button of PassvoucherinfoActivity to views found by id under
 * a root view; unbind clears them.
 */
package com.fenleno.merchant.sales.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class PassvoucherinfoActivity_ViewBinding implements Unbinder {
  private PassvoucherinfoActivity target;

  @UiThread
  public PassvoucherinfoActivity_ViewBinding(PassvoucherinfoActivity target) {
    // The one-argument form uses the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassvoucherinfoActivity_ViewBinding(PassvoucherinfoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so all four ids
    // must be in the layout.
    target.passPhone = Utils.findRequiredViewAsType(source, R.id.pass_phone, "field 'passPhone'", TextView.class);
    target.usetime = Utils.findRequiredViewAsType(source, R.id.usetime, "field 'usetime'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassvoucherinfoActivity target = this.target;
    // Calling unbind again throws; target is cleared first, so that repeat is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passPhone = null;
    target.usetime = null;
    target.msg = null;
    target.pass = null;
  }
}
