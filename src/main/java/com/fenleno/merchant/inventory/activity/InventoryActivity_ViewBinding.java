/*
 * Binds InventoryActivity's lmvMine field to its ListMenuView by id, and clears it when unbind is
 * called. The field is set only between construction and unbind.
 */
package com.fenleno.merchant.inventory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.fenleno.widget.ListMenuView;

public class InventoryActivity_ViewBinding implements Unbinder {
  private InventoryActivity target;

  @UiThread
  public InventoryActivity_ViewBinding(InventoryActivity target) {
    // Uses the window's decor view as root so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryActivity_ViewBinding(InventoryActivity target, View source) {
    this.target = target;

    // Throws naming the field if the id is missing or not a ListMenuView.
    target.lmvMine = Utils.findRequiredViewAsType(source, R.id.lmv_mine, "field 'lmvMine'", ListMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lmvMine = null;
  }
}
