/*
 * Binds the six views of one NotPassAdapter row to the holder's fields and clears them again: the
 * constructor looks each view up by id in the row view and casts it, and unbind nulls the same
 * fields so the holder stops referencing those views.
 */
package com.fenleno.merchant.sales.voucher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class NotPassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotPassAdapter.ViewHolder target;

  @UiThread
  public NotPassAdapter$ViewHolder_ViewBinding(NotPassAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can reach the holder later; a null target marks the
    // bindings as cleared.
    this.target = target;

    // Each lookup throws with the field name in the message if the id is absent or the view has
    // another type, so the row layout must hold all six ids.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", Button.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotPassAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.state = null;
    target.time = null;
    target.msg = null;
    target.pass = null;
    target.look = null;
  }
}
