/*
 * Looks up five views of StoreTimeSettingActivity into its fields and nulls them on unbind, which
 * throws if run a second time. No listeners are attached here, because the activity wires its own
 * clicks.
 */
package com.fenleno.merchant.sales.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class StoreTimeSettingActivity_ViewBinding implements Unbinder {
  private StoreTimeSettingActivity target;

  @UiThread
  public StoreTimeSettingActivity_ViewBinding(StoreTimeSettingActivity target) {
    // The decor view is the lookup root, so the layout must be set first; onCreate calls
    // setBlackStandardLayout before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTimeSettingActivity_ViewBinding(StoreTimeSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", LinearLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", LinearLayout.class);
    target.Save = Utils.findRequiredViewAsType(source, R.id.save, "field 'Save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTimeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTime = null;
    target.start = null;
    target.endTime = null;
    target.end = null;
    target.Save = null;
  }
}
