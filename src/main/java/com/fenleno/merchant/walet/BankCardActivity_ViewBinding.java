/*
 * Wires a BankCardActivity to its layout: it looks up the card list, the empty-list text and the
 * list container by id, stores them in the activity's fields, and routes clicks on the add-card
 * view to onClickAddBankCard. unbind reverses this once, clearing those fields and the click
 * listener.
 */
package com.fenleno.merchant.walet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View view2131296331;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // With no source view given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.icEmptyList = Utils.findRequiredViewAsType(source, R.id.ic_empty_list, "field 'icEmptyList'", TextView.class);
    target.bankview = Utils.findRequiredViewAsType(source, R.id.banklist, "field 'bankview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_bank_card, "method 'onClickAddBankCard'");
    view2131296331 = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddBankCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.icEmptyList = null;
    target.bankview = null;

    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
