/*
 * Binds the activity's view fields and click handlers to views in its layout and undoes both on
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each required view by id, casting it to the field's type. For the four
 * clickable views it keeps a reference and sets a DebouncingOnClickListener that forwards to the
 * matching activity method. unbind nulls the fields and removes the listeners, and may run only
 * once.
 */
package com.fenleno.merchant.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class ServiceQingdanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private ServiceQingdanActivity target;

  /**
   * The four view fields hold the clickable views only so unbind can detach their listeners.
   */
  private View view2131296472;

  private View view2131296937;

  private View view2131296967;

  private View view2131298127;

  @UiThread
  public ServiceQingdanActivity_ViewBinding(ServiceQingdanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceQingdanActivity_ViewBinding(final ServiceQingdanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.reServicePhoto = Utils.findRequiredViewAsType(source, R.id.re_service_photo, "field 'reServicePhoto'", RecyclerView.class);
    target.serviceZprice = Utils.findRequiredViewAsType(source, R.id.service_zprice, "field 'serviceZprice'", TextView.class);
    target.serviceZincome = Utils.findRequiredViewAsType(source, R.id.service_zincome, "field 'serviceZincome'", TextView.class);
    target.serviceZincomeHint = Utils.findRequiredViewAsType(source, R.id.service_zincome_hint, "field 'serviceZincomeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickBack'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296937 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_service_hotline, "field 'imgServiceHotline' and method 'onClickServiceHotLine'");
    target.imgServiceHotline = Utils.castView(view, R.id.img_service_hotline, "field 'imgServiceHotline'", ImageView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServiceHotLine();
      }
    });
    target.confirmListRoot = Utils.findRequiredViewAsType(source, R.id.ll_confirm_list, "field 'confirmListRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirmBtn'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_confirm, "field 'tvNoConfirm' and method 'onClickNoConfirmBtn'");
    target.tvNoConfirm = Utils.castView(view, R.id.tv_no_confirm, "field 'tvNoConfirm'", TextView.class);
    view2131298127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoConfirmBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceQingdanActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.reServicePhoto = null;
    target.serviceZprice = null;
    target.serviceZincome = null;
    target.serviceZincomeHint = null;
    target.img_back = null;
    target.imgServiceHotline = null;
    target.confirmListRoot = null;
    target.btnConfirm = null;
    target.tvNoConfirm = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep.
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131298127.setOnClickListener(null);
    view2131298127 = null;
  }
}
