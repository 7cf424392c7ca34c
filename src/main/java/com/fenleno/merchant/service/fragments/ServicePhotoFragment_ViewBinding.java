/*
 * Connects ServicePhotoFragment's annotated fields and its click handler to the views under a
 * given root, and undoes that in unbind. The constructor looks up each id as a required view of
 * the expected type. Both buttons route to onClickChargesDetailAndPay, which tells them apart by
 * view id. unbind may run only once per binding.
 */
package com.fenleno.merchant.service.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class ServicePhotoFragment_ViewBinding implements Unbinder {
  private ServicePhotoFragment target;

  /**
   * The button views are kept so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View tvChargesDetailView;
  private View tvPayView;

  @UiThread
  public ServicePhotoFragment_ViewBinding(final ServicePhotoFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail, and the error names the
    // field.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'emptyList'", LinearLayout.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'servicePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_charges_detail, "method 'onClickChargesDetailAndPay'");
    tvChargesDetailView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChargesDetailAndPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClickChargesDetailAndPay'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChargesDetailAndPay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePhotoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.emptyList = null;
    target.servicePrice = null;

    // Removing the listeners drops the anonymous click handlers, which hold a reference to the
    // fragment.
    tvChargesDetailView.setOnClickListener(null);
    tvChargesDetailView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
