/*
 * Fills AptitudeActivity's two row fields from its layout and clears them again when the binding
 * is released. Both views are required, so a layout lacking either id fails at bind time.
 */
package com.fenleno.merchant.sales.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class AptitudeActivity_ViewBinding implements Unbinder {
  private AptitudeActivity target;

  @UiThread
  public AptitudeActivity_ViewBinding(AptitudeActivity target) {
    // With no root given, the search starts from the window's decor view, so setContentView-style
    // layout setup must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AptitudeActivity_ViewBinding(AptitudeActivity target, View source) {
    this.target = target;

    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", RelativeLayout.class);
    target.otherAptitude = Utils.findRequiredViewAsType(source, R.id.other_aptitude, "field 'otherAptitude'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AptitudeActivity target = this.target;
    // Once target has been cleared, a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.business = null;
    target.otherAptitude = null;
  }
}
