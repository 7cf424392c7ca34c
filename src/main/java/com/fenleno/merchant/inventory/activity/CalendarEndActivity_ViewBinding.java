/*
 * Binds CalendarEndActivity's calendar field to its view by id, and clears it when unbind is
 * called. The field is only valid between construction and unbind.
 */
package com.fenleno.merchant.inventory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CalendarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class CalendarEndActivity_ViewBinding implements Unbinder {
  private CalendarEndActivity target;

  @UiThread
  public CalendarEndActivity_ViewBinding(CalendarEndActivity target) {
    // The decor view is used as the root, so the whole window's layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarEndActivity_ViewBinding(CalendarEndActivity target, View source) {
    this.target = target;

    // Throws naming the field if the id is missing or is not a CalendarView.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarEndActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
  }
}
