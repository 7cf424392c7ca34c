/*
 * Binds the holder's image and delete-icon fields to the row's business and img_delete views by
 * id, and clears both on unbind, which can run once.
 */
package com.fenleno.merchant.sales.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class OtherAptituAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherAptituAdapter.ViewHolder target;

  @UiThread
  public OtherAptituAdapter$ViewHolder_ViewBinding(OtherAptituAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAptituAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind throws above rather than
    // touching the holder again.
    this.target = null;

    target.business = null;
    target.imgDelete = null;
  }
}
