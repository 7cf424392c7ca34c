/*
 * Connects ShopInfoShopFragment's fields and click handlers to the views of its layout, and
 * disconnects them again. The constructor looks up each view by id and assigns it to the matching
 * fragment field. For the three clickable views it also installs a listener that calls the
 * fragment's handler, and it keeps those views so unbind can remove the listeners. unbind nulls
 * every field it set and may be called only once.
 */
package com.fenleno.common.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.common.R;
import com.youth.banner.Banner;

public class ShopInfoShopFragment_ViewBinding implements Unbinder {
  private ShopInfoShopFragment target;

  /**
   * Clickable views kept only so unbind can clear their listeners; each of the three fields holds
   * one of them.
   */
  private View view2131493077;

  private View view2131493076;

  private View view2131493073;

  @UiThread
  public ShopInfoShopFragment_ViewBinding(final ShopInfoShopFragment target, View source) {
    this.target = target;

    View view;
    target.shopAvatar = Utils.findRequiredViewAsType(source, R.id.shop_avatar, "field 'shopAvatar'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.businessHours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'businessHours'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the view is then cast to the
    // field type and also used as the click source.
    view = Utils.findRequiredView(source, R.id.business_qualification, "field 'businessQualification' and method 'onClickBusinessQualification'");
    target.businessQualification = Utils.castView(view, R.id.business_qualification, "field 'businessQualification'", TextView.class);
    view2131493077 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusinessQualification();
      }
    });
    view = Utils.findRequiredView(source, R.id.business_phone_root, "field 'businessPhoneRoot' and method 'onClickBusinessPhoneRoot'");
    target.businessPhoneRoot = Utils.castView(view, R.id.business_phone_root, "field 'businessPhoneRoot'", LinearLayout.class);
    view2131493076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusinessPhoneRoot();
      }
    });
    target.businessPhone = Utils.findRequiredViewAsType(source, R.id.business_phone, "field 'businessPhone'", TextView.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'banner'", Banner.class);
    // business_address_root has no field in the fragment, so only its listener is set up.
    view = Utils.findRequiredView(source, R.id.business_address_root, "method 'onClickBusinessAddressRoot'");
    view2131493073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusinessAddressRoot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoShopFragment target = this.target;
    // A second unbind throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopAvatar = null;
    target.shopName = null;
    target.businessHours = null;
    target.businessQualification = null;
    target.businessPhoneRoot = null;
    target.businessPhone = null;
    target.businessAddress = null;
    target.banner = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // fragment.
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493076.setOnClickListener(null);
    view2131493076 = null;
    view2131493073.setOnClickListener(null);
    view2131493073 = null;
  }
}
