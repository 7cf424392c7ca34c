/*
 * Connects StockSearchActivity to its layout by looking up the keyword box and pager into the
 * activity's fields and routing clicks on the back and search views to onViewClicked. The
 * one-argument constructor searches the whole window, so it must run after the content view is
 * set. unbind reverses every step.
 */
package com.fenleno.merchant.inventory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.view.NoScrollViewPager;

public class StockSearchActivity_ViewBinding implements Unbinder {
  private StockSearchActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View view2131296422;

  private View view2131297720;

  @UiThread
  public StockSearchActivity_ViewBinding(StockSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockSearchActivity_ViewBinding(final StockSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes this throw with a message naming the field.
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", EditText.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296422 = view;
    // A debouncing listener keeps a burst of rapid clicks from reaching onViewClicked more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockSearchActivity target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.vp = null;

    // Removing the listeners drops their hold on the activity through target.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
  }
}
