/*
 * Links VoucherInfoActivity's tab indicator, underline indicator and pager fields to views found
 * by id, and unbind sets them to null again.
 */
package com.fenleno.merchant.sales.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.fenleno.widget.TabPageIndicator;
import com.fenleno.widget.UnderlinePageIndicator;

public class VoucherInfoActivity_ViewBinding implements Unbinder {
  private VoucherInfoActivity target;

  @UiThread
  public VoucherInfoActivity_ViewBinding(VoucherInfoActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherInfoActivity_ViewBinding(VoucherInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tabIndicator, "field 'tabIndicator'", TabPageIndicator.class);
    target.underlineIndicator = Utils.findRequiredViewAsType(source, R.id.underlineIndicator, "field 'underlineIndicator'", UnderlinePageIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherInfoActivity target = this.target;
    // A second unbind throws; target is set to null before the fields so that the repeat is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIndicator = null;
    target.underlineIndicator = null;
    target.pager = null;
  }
}
