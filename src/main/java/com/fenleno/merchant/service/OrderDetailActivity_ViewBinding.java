/*
 * Connects OrderDetailActivity's bound fields and click methods to views under a layout root, and
 * undoes this on unbind. The one-argument constructor uses the window's decor view as the root.
 * Each field and click target is looked up by id. The two click targets get debounced listeners
 * that call onClickSelectVoucher and onClickPay. unbind nulls the fields, detaches both listeners
 * and may run only once per binding.
 */
package com.fenleno.merchant.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View viewSelectVoucher;

  private View viewPay;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ap = Utils.findRequiredViewAsType(source, R.id.a_p, "field 'ap'", TextView.class);
    target.reServicePhoto = Utils.findRequiredViewAsType(source, R.id.re_service_photo, "field 'reServicePhoto'", RecyclerView.class);
    target.serviceZprice = Utils.findRequiredViewAsType(source, R.id.service_zprice, "field 'serviceZprice'", TextView.class);
    target.serviceZincome = Utils.findRequiredViewAsType(source, R.id.service_zincome, "field 'serviceZincome'", TextView.class);
    target.serviceZincomeHint = Utils.findRequiredViewAsType(source, R.id.service_zincome_hint, "field 'serviceZincomeHint'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_voucher, "method 'onClickSelectVoucher'");
    viewSelectVoucher = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, which prevents a double open of the voucher picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectVoucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onClickPay'");
    viewPay = view;
    // Same wrapping for the pay button, so a fast double tap cannot raise two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding cannot be reused partway.
    this.target = null;

    target.recyclerView = null;
    target.ap = null;
    target.reServicePhoto = null;
    target.serviceZprice = null;
    target.serviceZincome = null;
    target.serviceZincomeHint = null;
    target.tvVoucher = null;

    // Listeners are detached so the views stop calling into the activity after unbind.
    viewSelectVoucher.setOnClickListener(null);
    viewSelectVoucher = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
