/*
 * Connects each of the commodity row holder's thirteen view fields to the view with the matching
 * id in the row layout, and undoes that on unbind. The constructor must run first. Unbind clears
 * the holder reference before the fields, so the holder no longer keeps the row's views alive.
 */
package com.fenleno.merchant.sales.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class CommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityAdapter.ViewHolder target;

  @UiThread
  public CommodityAdapter$ViewHolder_ViewBinding(CommodityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the given class. If not, the quoted field
    // name goes into the error text, so a layout edit that drops or retypes an id fails here when
    // the row is created.
    target.comImg = Utils.findRequiredViewAsType(source, R.id.com_img, "field 'comImg'", ImageView.class);
    target.comName = Utils.findRequiredViewAsType(source, R.id.com_name, "field 'comName'", TextView.class);
    target.comMsg = Utils.findRequiredViewAsType(source, R.id.com_msg, "field 'comMsg'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    // The row container is a LinearLayout, unlike the TextView buttons, and must stay one in the
    // layout.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", LinearLayout.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.m_price = Utils.findRequiredViewAsType(source, R.id.m_price, "field 'm_price'", TextView.class);
    target.e_price = Utils.findRequiredViewAsType(source, R.id.e_price, "field 'e_price'", TextView.class);
    target.x_price = Utils.findRequiredViewAsType(source, R.id.x_price, "field 'x_price'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comImg = null;
    target.comName = null;
    target.comMsg = null;
    target.edit = null;
    target.delete = null;
    target.add = null;
    target.rcView = null;
    target.brand = null;
    target.type = null;
    target.m_price = null;
    target.e_price = null;
    target.x_price = null;
    target.unit = null;
  }
}
