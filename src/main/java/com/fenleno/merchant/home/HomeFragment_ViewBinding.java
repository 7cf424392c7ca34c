/*
 * Connects HomeFragment's layout to its fields and click handler. The constructor looks up each
 * required view in source, casts it to the declared field type, and gives every clickable view a
 * debouncing listener that forwards to target.setViewOnClick. The clickable views are kept in
 * fields so that unbind can detach their listeners. unbind can run only once: it nulls the
 * target's view fields and this object's references, so the fragment has no views until it is
 * bound again.
 */
package com.fenleno.merchant.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.youth.banner.Banner;

/**
 * Holds the fragment between construction and unbind; a null target marks the bindings as cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * One reference per view wired to setViewOnClick, kept only so unbind can remove its listener.
   */
  private View tvTotalView;
  private View distributionView;
  private View accountView;
  private View nearEngineerView;
  private View statementsView;
  private View clientRsView;
  private View marketingView;
  private View serviceView;
  private View salesView;
  private View inventoryView;
  private View financialView;
  private View storeQrView;
  private View redbagView;

  /**
   * Each lookup names its field or method in the message, so a missing view or one of the wrong
   * type throws with a readable error instead of returning null.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'banner'", Banner.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    // tv_total is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'setViewOnClick'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run, so a quick double tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    // The badge is a field only, with no listener, so it needs no stored view.
    target.tv_main_redbag_num = Utils.findRequiredViewAsType(source, R.id.tv_main_redbag_num, "field 'tv_main_redbag_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_merchant_main_distribution, "field 'tv_merchant_main_distribution' and method 'setViewOnClick'");
    target.tv_merchant_main_distribution = Utils.castView(view, R.id.tv_merchant_main_distribution, "field 'tv_merchant_main_distribution'", TextView.class);
    distributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    // The remaining clickable views have no field in the fragment, so only the view itself is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'setViewOnClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_near_engineer, "method 'setViewOnClick'");
    nearEngineerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statements, "method 'setViewOnClick'");
    statementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client_rs, "method 'setViewOnClick'");
    clientRsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marketing, "method 'setViewOnClick'");
    marketingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'setViewOnClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "method 'setViewOnClick'");
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventory, "method 'setViewOnClick'");
    inventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_financial, "method 'setViewOnClick'");
    financialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store_qr, "method 'setViewOnClick'");
    storeQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_redbag, "method 'setViewOnClick'");
    redbagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClick(p0);
      }
    });
  }

  /**
   * target is nulled before anything else, so a second call finds it null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's reply handlers check these fields for null to skip replies that arrive after
    // this point.
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.banner = null;
    target.tvBusiness = null;
    target.tvToday = null;
    target.tvTotal = null;
    target.tv_main_redbag_num = null;
    target.tv_merchant_main_distribution = null;

    // Removing each listener keeps a view that outlives the binding from holding, through its
    // listener, a reference to the fragment.
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    distributionView.setOnClickListener(null);
    distributionView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    nearEngineerView.setOnClickListener(null);
    nearEngineerView = null;
    statementsView.setOnClickListener(null);
    statementsView = null;
    clientRsView.setOnClickListener(null);
    clientRsView = null;
    marketingView.setOnClickListener(null);
    marketingView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    inventoryView.setOnClickListener(null);
    inventoryView = null;
    financialView.setOnClickListener(null);
    financialView = null;
    storeQrView.setOnClickListener(null);
    storeQrView = null;
    redbagView.setOnClickListener(null);
    redbagView = null;
  }
}
