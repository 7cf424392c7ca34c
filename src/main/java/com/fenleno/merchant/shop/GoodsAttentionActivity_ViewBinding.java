/*
 * Connects GoodsAttentionActivity's annotated fields and header click handler to the views under a
 * root view, and undoes that in unbind. Every id is looked up as a required view of the expected
 * type. The header button is bound both as a field and as a click target. unbind may run only
 * once.
 */
package com.fenleno.merchant.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class GoodsAttentionActivity_ViewBinding implements Unbinder {
  private GoodsAttentionActivity target;

  private View headerRightView;

  @UiThread
  public GoodsAttentionActivity_ViewBinding(GoodsAttentionActivity target) {
    // The window's decor view serves as the root, so this needs the activity's layout to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAttentionActivity_ViewBinding(final GoodsAttentionActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the click handler. castView requires the view to be
    // a Button.
    view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'headerRight' and method 'onClickHeaderRight'");
    target.headerRight = Utils.castView(view, R.id.btn_header_right, "field 'headerRight'", Button.class);
    headerRightView = view;
    // Debouncing drops repeat taps in quick succession, so one popup opens per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderRight();
      }
    });
    target.rvAttention = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'rvAttention'", RecyclerView.class);
    target.datalist = Utils.findRequiredViewAsType(source, R.id.datalist, "field 'datalist'", LinearLayout.class);
    target.icEmptyList = Utils.findRequiredViewAsType(source, R.id.ic_empty_list, "field 'icEmptyList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAttentionActivity target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRight = null;
    target.rvAttention = null;
    target.datalist = null;
    target.icEmptyList = null;

    // Clearing the listener releases the handler that references the activity.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
