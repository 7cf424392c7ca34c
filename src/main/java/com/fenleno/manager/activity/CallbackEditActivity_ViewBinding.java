/*
 * Wires a CallbackEditActivity to its layout. The constructor looks up thirteen views by resource
 * id, casts them to TextView or RecyclerView, and stores them in the activity's fields. It also
 * attaches click listeners to the add, update and back views, and all three forward to the
 * activity's onViewClicked. The one-argument constructor searches from the window's decor view, so
 * the layout must already be set. unbind() reverses this work once: it clears the fields and
 * listeners, and a second call throws.
 */
package com.fenleno.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.manager.R;

public class CallbackEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind() sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CallbackEditActivity target;

  /**
   * Holds the add view so unbind() can detach its listener. The next two fields do the same for
   * update and back.
   */
  private View view2131492901;

  private View view2131493446;

  private View view2131492910;

  @UiThread
  public CallbackEditActivity_ViewBinding(CallbackEditActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must have run
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallbackEditActivity_ViewBinding(final CallbackEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted description if the id is missing from the
    // layout or the view has another type. A layout change therefore fails here rather than as a
    // later null.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.a, "field 'A'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.labelPhone = Utils.findRequiredViewAsType(source, R.id.b, "field 'B'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.labelAddress = Utils.findRequiredViewAsType(source, R.id.c, "field 'C'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.orderDes = Utils.findRequiredViewAsType(source, R.id.order_des, "field 'orderDes'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    // add and update are each fetched once and cast, so the same instance becomes both the
    // activity field and the click source.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    view2131492901 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap cannot fire onViewClicked twice. onViewClicked receives the clicked view and must
    // tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    view2131493446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labelNum = Utils.findRequiredViewAsType(source, R.id.label_num, "field 'labelNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131492910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallbackEditActivity target = this.target;
    // Bind once, unbind once: target is nulled first, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching the views after unbinding. The
    // listeners are detached next, because each anonymous listener holds the activity and would
    // keep it reachable from the views.
    target.num = null;
    target.labelName = null;
    target.tvName = null;
    target.labelPhone = null;
    target.tvPhone = null;
    target.labelAddress = null;
    target.tvAddress = null;
    target.rv = null;
    target.orderDes = null;
    target.state = null;
    target.add = null;
    target.update = null;
    target.labelNum = null;

    view2131492901.setOnClickListener(null);
    view2131492901 = null;
    view2131493446.setOnClickListener(null);
    view2131493446 = null;
    view2131492910.setOnClickListener(null);
    view2131492910 = null;
  }
}
