/*
 * Binds the shopping-cart activity's widget fields to views in a layout and sends clicks on six of
 * those views to methods on the activity; unbind undoes all of it. The one-argument constructor
 * searches the activity's window decor view, and the two-argument one searches any given root.
 * Each clickable view is kept in its own field so unbind can remove its listener after the
 * activity's fields are nulled. Binding happens once per instance, and unbind may run only once.
 */
package com.fenleno.sell.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.sell.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShoppingCarActivity target;

  /**
   * The six View fields below each hold one clickable view, so unbind can still detach its
   * listener after the matching activity field is nulled.
   */
  private View view2131492933;

  private View view2131494169;

  private View view2131493044;

  private View view2131493319;

  private View view2131494249;

  private View view2131493045;

  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    // Searches from the decor view, so the activity's content view must already be set or the
    // required ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; the quoted description goes into the error raised if the id is
    // missing or the view has another type.
    target.goodslist = Utils.findRequiredViewAsType(source, R.id.goodslist, "field 'goodslist'", RecyclerView.class);
    // Clickable views are found once as plain View, cast for the activity field, then kept for
    // unbind, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.all_select, "field 'allSelect' and method 'setAllSelect'");
    target.allSelect = Utils.castView(view, R.id.all_select, "field 'allSelect'", CheckBox.class);
    view2131492933 = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // calls the activity method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAllSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Complete, "field 'tvComplete' and method 'setTvComplete'");
    target.tvComplete = Utils.castView(view, R.id.tv_Complete, "field 'tvComplete'", TextView.class);
    view2131494169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'setBtDel'");
    target.btDel = Utils.castView(view, R.id.bt_del, "field 'btDel'", TextView.class);
    view2131493044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtDel();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_to_shop, "field 'gotoShop' and method 'setGotoShop'");
    target.gotoShop = Utils.castView(view, R.id.go_to_shop, "field 'gotoShop'", TextView.class);
    view2131493319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGotoShop();
      }
    });
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'setTvEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131494249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvEdit();
      }
    });
    target.tvTp = Utils.findRequiredViewAsType(source, R.id.tv_tp, "field 'tvTp'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_settlement, "field 'btSettlement' and method 'setBtSettlement'");
    target.btSettlement = Utils.castView(view, R.id.bt_settlement, "field 'btSettlement'", Button.class);
    view2131493045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtSettlement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarActivity target = this.target;
    // A second unbind fails here rather than dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodslist = null;
    target.allSelect = null;
    target.tvComplete = null;
    target.btDel = null;
    target.emptyView = null;
    target.gotoShop = null;
    target.infoView = null;
    target.tvEdit = null;
    target.tvTp = null;
    target.totalPrice = null;
    target.btSettlement = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the views no
    // longer keep it alive.
    view2131492933.setOnClickListener(null);
    view2131492933 = null;
    view2131494169.setOnClickListener(null);
    view2131494169 = null;
    view2131493044.setOnClickListener(null);
    view2131493044 = null;
    view2131493319.setOnClickListener(null);
    view2131493319 = null;
    view2131494249.setOnClickListener(null);
    view2131494249 = null;
    view2131493045.setOnClickListener(null);
    view2131493045 = null;
  }
}
