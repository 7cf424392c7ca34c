/*
 * Fills TopUpActivity's annotated view fields by looking up each id in a source view, and gives
 * the top button a debounced click listener that calls topOnclick. unbind reverses this by
 * clearing the target's fields and the button's listener.
 */
package com.fenleno.merchant.walet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View topView;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Uses the window's decor view as the source, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that message.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.other_aptitude = Utils.findRequiredViewAsType(source, R.id.other_aptitude, "field 'other_aptitude'", EditText.class);
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", TextView.class);
    target.rbAccountBalance = Utils.findRequiredViewAsType(source, R.id.rb_account_balance, "field 'rbAccountBalance'", RadioButton.class);
    target.rbDeposit = Utils.findRequiredViewAsType(source, R.id.rb_deposit, "field 'rbDeposit'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.depositType = Utils.findRequiredViewAsType(source, R.id.deposit_type, "field 'depositType'", LinearLayout.class);
    target.spDepositSelect = Utils.findRequiredViewAsType(source, R.id.sp_deposit_select, "field 'spDepositSelect'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top, "method 'topOnclick'");
    topView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start two recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.other_aptitude = null;
    target.xieyi = null;
    target.rbAccountBalance = null;
    target.rbDeposit = null;
    target.rgType = null;
    target.depositType = null;
    target.spDepositSelect = null;

    // Detaches the listener so the button no longer holds a reference to the activity.
    topView.setOnClickListener(null);
    topView = null;
  }
}
