/*
 * Connects a ReceiptDetailsActivity to the views in its layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id and stores it in the activity's
 * fields. It also gives the two buttons debounced click listeners that call setButKeep and
 * setButConfirm. unbind reverses this by nulling every field it set and detaching both listeners.
 * It can run once per binding, because a second call finds target already null and throws.
 */
package com.fenleno.merchant.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class ReceiptDetailsActivity_ViewBinding implements Unbinder {
  private ReceiptDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener from the R.id.but_keep view; set in the
   * constructor.
   */
  private View view2131296527;

  /**
   * Kept so unbind can detach the click listener from the R.id.but_confirm view; set in the
   * constructor.
   */
  private View view2131296523;

  @UiThread
  public ReceiptDetailsActivity_ViewBinding(ReceiptDetailsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptDetailsActivity_ViewBinding(final ReceiptDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rvReceiptDetail = Utils.findRequiredViewAsType(source, R.id.rv_receipt_detail, "field 'rvReceiptDetail'", RecyclerView.class);
    // The view is fetched once as a plain View, then cast for the field and kept for the listener;
    // the description names both the field and the method so a failed lookup can report both.
    view = Utils.findRequiredView(source, R.id.but_keep, "field 'butKeep' and method 'setButKeep'");
    target.butKeep = Utils.castView(view, R.id.but_keep, "field 'butKeep'", Button.class);
    view2131296527 = view;
    // The debouncing listener ignores taps that arrive right after an accepted one, so a rapid
    // double tap reaches setButKeep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButKeep();
      }
    });
    view = Utils.findRequiredView(source, R.id.but_confirm, "field 'butConfirm' and method 'setButConfirm'");
    target.butConfirm = Utils.castView(view, R.id.but_confirm, "field 'butConfirm'", Button.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setButConfirm();
      }
    });
    target.svReceipt = Utils.findRequiredViewAsType(source, R.id.sv_receipt, "field 'svReceipt'", ScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.serviceItemName = Utils.findRequiredViewAsType(source, R.id.serviceItemName, "field 'serviceItemName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptDetailsActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReceiptDetail = null;
    target.butKeep = null;
    target.butConfirm = null;
    target.svReceipt = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvAddress = null;
    target.serviceItemName = null;
    target.tvState = null;
    target.tvPrice = null;
    target.bottom = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}
