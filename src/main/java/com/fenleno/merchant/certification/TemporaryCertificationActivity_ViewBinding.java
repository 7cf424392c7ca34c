/*
 * Connects a TemporaryCertificationActivity to its layout. Every required view is looked up by id
 * and assigned to the matching activity field. Two views get debounced click listeners: next_but
 * calls setNextButOnclick and btn_back calls setBtnBackOnClivk. Both of those views are also kept
 * in fields so unbind can detach their listeners; unbind clears all eight fields and may run only
 * once.
 */
package com.fenleno.merchant.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class TemporaryCertificationActivity_ViewBinding implements Unbinder {
  private TemporaryCertificationActivity target;

  private View view7f0903f2;

  private View view7f0900d1;

  @UiThread
  public TemporaryCertificationActivity_ViewBinding(TemporaryCertificationActivity target) {
    // Searches the whole decor view, so the layout must be set first; onCreate binds right after
    // setNoHeadLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemporaryCertificationActivity_ViewBinding(final TemporaryCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.temporaryInfo = Utils.findRequiredViewAsType(source, R.id.temporary_info, "field 'temporaryInfo'", ImageView.class);
    target.temporaryCamera = Utils.findRequiredViewAsType(source, R.id.temporary_camera, "field 'temporaryCamera'", ImageView.class);
    target.temporaryCameraInfo = Utils.findRequiredViewAsType(source, R.id.temporary_camera_info, "field 'temporaryCameraInfo'", RelativeLayout.class);
    target.temporary = Utils.findRequiredViewAsType(source, R.id.temporary, "field 'temporary'", TextView.class);
    // The next button view is kept untyped as well as cast into its field, because the raw view is
    // needed to remove its listener later.
    view = Utils.findRequiredView(source, R.id.next_but, "field 'nextBut' and method 'setNextButOnclick'");
    target.nextBut = Utils.castView(view, R.id.next_but, "field 'nextBut'", Button.class);
    view7f0903f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNextButOnclick();
      }
    });
    // The same local variable is reused for the back button; the first view is already saved in
    // its own field, so overwriting view loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'setBtnBackOnClivk'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnBackOnClivk();
      }
    });
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemporaryCertificationActivity target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temporaryInfo = null;
    target.temporaryCamera = null;
    target.temporaryCameraInfo = null;
    target.temporary = null;
    target.nextBut = null;
    target.btnBack = null;
    target.btnHeaderRight = null;
    target.headerTitle = null;

    // Both listeners are removed so neither button keeps the activity reachable after unbind.
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
