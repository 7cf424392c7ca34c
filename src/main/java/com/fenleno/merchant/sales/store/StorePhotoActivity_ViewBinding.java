/*
 * Finds the photo grid for StorePhotoActivity and sends taps on the baocun view to its setOnClick,
 * keeping that view so unbind can detach the listener. unbind nulls both and throws if called a
 * second time.
 */
package com.fenleno.merchant.sales.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class StorePhotoActivity_ViewBinding implements Unbinder {
  private StorePhotoActivity target;

  private View view2131296435;

  @UiThread
  public StorePhotoActivity_ViewBinding(StorePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePhotoActivity_ViewBinding(final StorePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.photoRc = Utils.findRequiredViewAsType(source, R.id.photoRc, "field 'photoRc'", RecyclerView.class);
    // baocun is only clicked, never stored in the activity, so the private field below is the
    // binding's one reference to it.
    view = Utils.findRequiredView(source, R.id.baocun, "method 'setOnClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoRc = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity reachable.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
