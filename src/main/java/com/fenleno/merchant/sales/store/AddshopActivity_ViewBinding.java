/*
 * Binds the views of AddshopActivity's layout into its fields and sends submit-button clicks to
 * its onViewClicked method. The constructor looks up each view by id, and any missing view stops
 * it. The submit button's view is also kept in this object so that unbind can detach its listener.
 * Calling unbind first drops the target reference, which makes a second call fail. It then nulls
 * every bound field and removes the click listener.
 */
package com.fenleno.merchant.sales.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class AddshopActivity_ViewBinding implements Unbinder {
  private AddshopActivity target;

  /**
   * Held only so unbind can remove the click listener; the field on the target is nulled
   * separately.
   */
  private View btnSubmitView;

  @UiThread
  public AddshopActivity_ViewBinding(AddshopActivity target) {
    // Searches the activity's whole window, starting at the decor view, so the layout must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddshopActivity_ViewBinding(final AddshopActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_Unit, "field 'etUnit'", EditText.class);
    target.etFirstClassification = Utils.findRequiredViewAsType(source, R.id.et_firstClassification, "field 'etFirstClassification'", TextView.class);
    target.etSecClassification = Utils.findRequiredViewAsType(source, R.id.et_secClassification, "field 'etSecClassification'", TextView.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_Brand, "field 'etBrand'", TextView.class);
    target.etNPrice = Utils.findRequiredViewAsType(source, R.id.et_n_price, "field 'etNPrice'", EditText.class);
    target.etMPrice = Utils.findRequiredViewAsType(source, R.id.et_m_price, "field 'etMPrice'", EditText.class);
    target.etAPrice = Utils.findRequiredViewAsType(source, R.id.et_a_price, "field 'etAPrice'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvWheelImage = Utils.findRequiredViewAsType(source, R.id.rv_wheel_image, "field 'rvWheelImage'", RecyclerView.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The submit view is fetched once and used three ways: cast into the target field, remembered
    // for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener filters rapid repeated clicks, so one burst of taps triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddshopActivity target = this.target;
    // Clearing target before nulling the fields makes unbind usable exactly once; any later call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etType = null;
    target.etUnit = null;
    target.etFirstClassification = null;
    target.etSecClassification = null;
    target.etBrand = null;
    target.etNPrice = null;
    target.etMPrice = null;
    target.etAPrice = null;
    target.rvPhotos = null;
    target.rvWheelImage = null;
    target.tvTextCount = null;
    target.etContent = null;
    target.btnSubmit = null;

    // Removing the listener breaks the link from the button back to the activity, held through the
    // anonymous listener's captured target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
