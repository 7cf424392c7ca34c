/*
 * ButterKnife binding for AddBankCardActivity. The constructor looks up each annotated view by id
 * in the source view and assigns it to the activity's fields. It also wires the bank field and the
 * complete button to onClickBank and onClickComplete. unbind reverses all of this and may be
 * called only once.
 */
package com.fenleno.merchant.walet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Holds the tv_bank view so unbind can remove its click listener.
   */
  private View view2131297941;

  /**
   * Holds the complete button view so unbind can remove its click listener.
   */
  private View view2131296592;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The one-argument form searches the window's decor view, which contains the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // A required view that cannot be found raises an error whose message includes the description
    // string, such as "field 'headerRight'".
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'headerRight'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'cardNum'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'phoneNum'", EditText.class);
    target.idCardNum = Utils.findRequiredViewAsType(source, R.id.et_id_card_num, "field 'idCardNum'", EditText.class);
    // The bank view is both a field and a click target, so it is found once, cast to TextView and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'bank' and method 'onClickBank'");
    target.bank = Utils.castView(view, R.id.tv_bank, "field 'bank'", TextView.class);
    view2131297941 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBank();
      }
    });
    target.openingBank = Utils.findRequiredViewAsType(source, R.id.et_opening_bank, "field 'openingBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "method 'onClickComplete'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRight = null;
    target.name = null;
    target.cardNum = null;
    target.phoneNum = null;
    target.idCardNum = null;
    target.bank = null;
    target.openingBank = null;

    view2131297941.setOnClickListener(null);
    view2131297941 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
