/*
 * Binds a CashWithdrawalActivity to its layout: five views are looked up by id into the activity's
 * fields, and two more views are both stored in fields and given click listeners, the card
 * selector calling onSelectBankCard and the confirm button calling onClickConfirm. Each lookup is
 * required, so a layout missing any of these ids fails at construction. unbind can run once; it
 * clears every bound field and both listeners.
 */
package com.fenleno.merchant.walet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  private CashWithdrawalActivity target;

  private View view2131297744;

  private View view2131296472;

  @UiThread
  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    // Without an explicit source, views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.bankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankName'", TextView.class);
    target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'bankCardNum'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amount'", EditText.class);
    target.tvCanCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_can_cash_balance, "field 'tvCanCashBalance'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_bank_card, "field 'select_bank_card' and method 'onSelectBankCard'");
    // The same found view is cast for the field and kept in view2131297744 so unbind can remove
    // its listener.
    target.select_bank_card = Utils.castView(view, R.id.select_bank_card, "field 'select_bank_card'", RelativeLayout.class);
    view2131297744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'CashWith' and method 'onClickConfirm'");
    target.CashWith = Utils.castView(view, R.id.btn_confirm, "field 'CashWith'", Button.class);
    view2131296472 = view;
    // Debounced like the selector, so rapid taps on confirm are filtered before onClickConfirm
    // sends a withdrawal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    // Calling unbind a second time throws rather than clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankName = null;
    target.bankCardNum = null;
    target.amount = null;
    target.tvCanCashBalance = null;
    target.hint = null;
    target.select_bank_card = null;
    target.CashWith = null;

    view2131297744.setOnClickListener(null);
    view2131297744 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
