/*
 * Finds the goods tab's empty-list view, recycler view and refresh layout in the fragment's view
 * and assigns them to its fields. Unbind nulls them and can run only once. No click handlers are
 * attached here.
 */
package com.fenleno.common.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.common.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Binds the shop goods tab's views onto the fragment's fields. */
public class ShopInfoGoodsFragment_ViewBinding implements Unbinder {
  private ShopInfoGoodsFragment target;

  /**
   * Only the constructor taking a view exists, since the fragment binds against the view it
   * inflated.
   */
  @UiThread
  public ShopInfoGoodsFragment_ViewBinding(ShopInfoGoodsFragment target, View source) {
    this.target = target;

    target.LlEmptyList = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'LlEmptyList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoGoodsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LlEmptyList = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
