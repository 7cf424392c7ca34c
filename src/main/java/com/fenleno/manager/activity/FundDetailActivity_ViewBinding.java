/*
 * Connects a FundDetailActivity to its layout. The constructor finds nineteen views by id, casts
 * them to TextView, RelativeLayout or SmartRefreshLayout, and stores them in the activity's
 * fields. It gives back, look_detail, cancel and pay debouncing click listeners that all call
 * onViewClicked, which tells them apart by id. The one-argument constructor searches the window's
 * decor view, so the content view must be set first. unbind() clears the fields and listeners and
 * may be called only once.
 */
package com.fenleno.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.manager.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings were already cleared.
   */
  private FundDetailActivity target;

  /**
   * The four View fields keep each clickable view so unbind() can remove its listener. back and
   * look_detail have no activity field, so these are their only references here.
   */
  private View view2131492910;

  private View view2131492942;

  private View view2131493185;

  private View view2131493141;

  @UiThread
  public FundDetailActivity_ViewBinding(FundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundDetailActivity_ViewBinding(final FundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // cancel and pay are fetched once and cast to TextView for the activity field, and the same
    // instance is then given a listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131492942 = view;
    // The debouncing listener ignores a click that lands before the previous one has been handled.
    // A quick double tap on the cancel label therefore cannot start two receipts or payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131493185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    // rl_des is bound as a RelativeLayout. The lookup throws, naming field des, if the id is
    // missing or belongs to another view type.
    target.des = Utils.findRequiredViewAsType(source, R.id.rl_des, "field 'des'", RelativeLayout.class);
    target.orderDes = Utils.findRequiredViewAsType(source, R.id.order_des, "field 'orderDes'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.labelOrder = Utils.findRequiredViewAsType(source, R.id.label_order, "field 'labelOrder'", TextView.class);
    target.A = Utils.findRequiredViewAsType(source, R.id.a, "field 'A'", TextView.class);
    target.B = Utils.findRequiredViewAsType(source, R.id.b, "field 'B'", TextView.class);
    target.C = Utils.findRequiredViewAsType(source, R.id.c, "field 'C'", TextView.class);
    target.D = Utils.findRequiredViewAsType(source, R.id.d, "field 'D'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // back and look_detail are found without a cast because the activity only needs their clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131492910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_detail, "method 'onViewClicked'");
    view2131493141 = view;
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
    FundDetailActivity target = this.target;
    // Binding and unbinding pair one to one. target is cleared before the fields, so any second
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the nineteen fields lets the views be collected even while the activity object lives
    // on.
    target.title = null;
    target.refreshLayout = null;
    target.cancel = null;
    target.pay = null;
    target.state = null;
    target.info = null;
    target.des = null;
    target.orderDes = null;
    target.price = null;
    target.num = null;
    target.labelOrder = null;
    target.A = null;
    target.B = null;
    target.C = null;
    target.D = null;
    target.tvCreateTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;

    // Listeners are removed after the fields, because each anonymous listener holds the activity
    // and would otherwise keep it reachable from the views.
    view2131492942.setOnClickListener(null);
    view2131492942 = null;
    view2131493185.setOnClickListener(null);
    view2131493185 = null;
    view2131492910.setOnClickListener(null);
    view2131492910 = null;
    view2131493141.setOnClickListener(null);
    view2131493141 = null;
  }
}
