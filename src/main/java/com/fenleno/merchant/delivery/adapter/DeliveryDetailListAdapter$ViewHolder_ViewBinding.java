/*
 * Looks up the key and value text views of one detail row and stores them in the view holder's
 * fields; unbind later clears them. The constructor has to run before unbind, and unbind can run
 * only once.
 */
package com.fenleno.merchant.delivery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class DeliveryDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryDetailListAdapter.ViewHolder target;

  @UiThread
  public DeliveryDetailListAdapter$ViewHolder_ViewBinding(DeliveryDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'key'", TextView.class);
    target.values = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'values'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDetailListAdapter.ViewHolder target = this.target;
    // Because target is set to null on the next line, a second unbind call finds null here and
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.values = null;
  }
}
