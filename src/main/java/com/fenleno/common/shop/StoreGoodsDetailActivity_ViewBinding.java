/*
 * Looks up each required view of the goods detail layout by id, casts it and stores it in the
 * activity's fields. Four of them (back, parameter, navigation, contact) are routed to the
 * activity's single setOnClickView handler. The constructor does the binding; unbind reverses it
 * by nulling each field and detaching the four listeners, and it can run only once. The four
 * clickable views are also kept here so their listeners can be removed at unbind.
 */
package com.fenleno.common.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.common.R;
import com.youth.banner.Banner;

/** Binds the goods detail screen's views and click handler onto the activity. */
public class StoreGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private StoreGoodsDetailActivity target;

  /**
   * This and the next three views are kept only so unbind can detach their click listeners.
   */
  private View viewBack;

  private View viewParameter;

  private View viewNavigation;

  private View viewContact;

  /**
   * Binds against the activity window's decor view, so the content layout must be set before this
   * runs or the required lookups fail.
   */
  @UiThread
  public StoreGoodsDetailActivity_ViewBinding(StoreGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsDetailActivity_ViewBinding(final StoreGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // One debouncing listener is shared by all four views. It passes the tapped view to the
    // activity, which tells them apart, and ignores clicks that follow too closely on one already
    // handled.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    };
    // The description names both the field and the method and appears in the exception if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setOnClickView'");
    // castView checks the found view against ImageView before it is stored.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(click);
    // Views without a click handler are found and cast in one step.
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrandO = Utils.findRequiredViewAsType(source, R.id.tv_brand_o, "field 'tvBrandO'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_parameter, "field 'tvParameter' and method 'setOnClickView'");
    target.tvParameter = Utils.castView(view, R.id.tv_parameter, "field 'tvParameter'", TextView.class);
    viewParameter = view;
    view.setOnClickListener(click);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_navigation, "field 'tvNavigation' and method 'setOnClickView'");
    target.tvNavigation = Utils.castView(view, R.id.tv_goto_navigation, "field 'tvNavigation'", TextView.class);
    viewNavigation = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'setOnClickView'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    viewContact = view;
    view.setOnClickListener(click);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above blocks any repeat.
    this.target = null;

    target.ivBack = null;
    target.llBanner = null;
    target.banner = null;
    target.tvBannerIndicator = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvBrandO = null;
    target.tvBrand = null;
    target.tvType = null;
    target.recycleview = null;
    target.tvParameter = null;
    target.tvUnit = null;
    target.tvNavigation = null;
    target.tvContact = null;
    target.llBar = null;

    // Removing the listeners drops the views' hold on the handler, which captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewParameter.setOnClickListener(null);
    viewParameter = null;
    viewNavigation.setOnClickListener(null);
    viewNavigation = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
