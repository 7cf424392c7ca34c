/*
 * Links each annotated view field of CommodityinfoActivity to its view in the layout, and clears
 * those fields again on unbind. The activity-only constructor searches from the window's decor
 * view, and the two-argument one searches from any given root. unbind works only once: it clears
 * the stored target first, then sets every bound field to null, so a second call throws.
 */
package com.fenleno.merchant.sales.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.youth.banner.Banner;

/**
 * The target field is non-null from construction until unbind; null means the bindings are
 * cleared.
 */
public class CommodityinfoActivity_ViewBinding implements Unbinder {
  private CommodityinfoActivity target;

  @UiThread
  public CommodityinfoActivity_ViewBinding(CommodityinfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityinfoActivity_ViewBinding(CommodityinfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field description names the field in the error raised
    // when the id is absent or the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.comName = Utils.findRequiredViewAsType(source, R.id.com_name, "field 'comName'", TextView.class);
    target.comType = Utils.findRequiredViewAsType(source, R.id.com_type, "field 'comType'", TextView.class);
    target.shoprecycleview = Utils.findRequiredViewAsType(source, R.id.shoprecycleview, "field 'shoprecycleview'", RecyclerView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", Button.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Button.class);
    target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.buttonPanel, "field 'buttonPanel'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.goodclass = Utils.findRequiredViewAsType(source, R.id.goodclass, "field 'goodclass'", TextView.class);
    target.goodsDescribe = Utils.findRequiredViewAsType(source, R.id.goodsDescribe, "field 'goodsDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind sees null and throws instead of
    // running twice.
    this.target = null;

    target.banner = null;
    target.comName = null;
    target.comType = null;
    target.shoprecycleview = null;
    target.contact = null;
    target.navigation = null;
    target.buttonPanel = null;
    target.price = null;
    target.brand = null;
    target.name = null;
    target.unit = null;
    target.goodclass = null;
    target.goodsDescribe = null;
  }
}
