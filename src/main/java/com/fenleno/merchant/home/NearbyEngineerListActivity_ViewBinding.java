/*
 * Binds NearbyEngineerListActivity's three annotated fields to views looked up by id, and clears
 * them again when unbind is called. The fields are only usable between construction of this
 * binding and unbind.
 */
package com.fenleno.merchant.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class NearbyEngineerListActivity_ViewBinding implements Unbinder {
  private NearbyEngineerListActivity target;

  @UiThread
  public NearbyEngineerListActivity_ViewBinding(NearbyEngineerListActivity target) {
    // Uses the window's decor view as the root, so all three ids are searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyEngineerListActivity_ViewBinding(NearbyEngineerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, instead of leaving a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'emptyList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyEngineerListActivity target = this.target;
    // Unbinding a second time throws, since the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.emptyList = null;
    target.recyclerView = null;
  }
}
