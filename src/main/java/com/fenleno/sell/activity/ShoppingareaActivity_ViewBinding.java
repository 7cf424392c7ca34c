/*
 * Finds the shopping area's list, empty state, refresh layout and search bar in the given root
 * view and stores them on the activity's fields; unbind clears those fields again. Each lookup is
 * required, so a layout missing one of these ids makes binding throw, naming the field in the
 * message.
 */
package com.fenleno.sell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.sell.R;
import com.fenleno.widget.EmptyRecyclerView;

/** Binds the shopping area's views onto the activity's fields. */
public class ShoppingareaActivity_ViewBinding implements Unbinder {
  private ShoppingareaActivity target;

  @UiThread
  public ShoppingareaActivity_ViewBinding(ShoppingareaActivity target) {
    // With no root given, the activity's window decor view is searched, so this must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingareaActivity_ViewBinding(ShoppingareaActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.btnEmptyView = Utils.findRequiredViewAsType(source, R.id.btn_empty_view, "field 'btnEmptyView'", Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear_shop_search = Utils.findRequiredViewAsType(source, R.id.linear_shop_search, "field 'linear_shop_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingareaActivity target = this.target;
    // A second unbind throws instead of passing silently, and the target is dropped first so the
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmptyHint = null;
    target.btnEmptyView = null;
    target.swipeRefreshLayout = null;
    target.linear_shop_search = null;
  }
}
