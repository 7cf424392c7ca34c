/*
 * Finds the baocun button and msg text field of UpdateinfoActivity and nulls them on unbind, which
 * throws if called twice. The activity sets its own listeners, so there is nothing else to undo.
 */
package com.fenleno.merchant.sales.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class UpdateinfoActivity_ViewBinding implements Unbinder {
  private UpdateinfoActivity target;

  @UiThread
  public UpdateinfoActivity_ViewBinding(UpdateinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateinfoActivity_ViewBinding(UpdateinfoActivity target, View source) {
    this.target = target;

    target.baocun = Utils.findRequiredViewAsType(source, R.id.baocun, "field 'baocun'", Button.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.baocun = null;
    target.msg = null;
  }
}
