/*
 * Binds WalletActivity's eight view fields and routes clicks on six views to its OnClickView
 * method, then undoes both in unbind. Each clicked view is kept in a field so its listener can be
 * removed later. The listeners are ButterKnife debouncing listeners, so a rapid repeat click is
 * dropped. That means OnClickView is not entered twice for one burst of taps.
 */
package com.fenleno.merchant.walet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.fenleno.widget.FixSizeStepView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Holds the look_more view so unbind can detach its listener. The next five fields do the same
   * for ll_bank, ll_thaw, ll_top_up, ll_tixian and btn_back, in that order.
   */
  private View view2131297215;

  private View view2131297135;

  private View view2131297185;

  private View view2131297190;

  private View view2131297189;

  private View view2131296465;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or has the wrong type; the quoted text names the field in the
    // message.
    target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'headerRightBtn'", Button.class);
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'accountBalance'", TextView.class);
    target.ic_empty_list = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'ic_empty_list'", LinearLayout.class);
    target.fixSizeStepView = Utils.findRequiredViewAsType(source, R.id.fix_size_step_view, "field 'fixSizeStepView'", FixSizeStepView.class);
    target.tvCanCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_can_cash_balance, "field 'tvCanCashBalance'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvWithdrawn = Utils.findRequiredViewAsType(source, R.id.tv_withdrawn, "field 'tvWithdrawn'", TextView.class);
    // findRequiredView throws if look_more is absent; the message names OnClickView as the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.look_more, "method 'OnClickView'");
    view2131297215 = view;
    // The clicked view is forwarded as is, so OnClickView's switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'OnClickView'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thaw, "method 'OnClickView'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_up, "method 'OnClickView'");
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tixian, "method 'OnClickView'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The back button shares the same handler, which ends the activity for this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClickView'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field views are nulled so the activity no longer holds them after unbind.
    target.headerRightBtn = null;
    target.accountBalance = null;
    target.ic_empty_list = null;
    target.fixSizeStepView = null;
    target.tvCanCashBalance = null;
    target.tvHeaderTitle = null;
    target.tvTotalIncome = null;
    target.tvWithdrawn = null;

    // Detaching each listener drops the listener's hold on the activity. The view fields are then
    // nulled.
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
