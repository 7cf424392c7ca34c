/*
 * Connects PurchaseEditActivity's @BindView fields and its onViewClicked handler to the views of
 * the screen. The constructor finds each required view by id and casts it to the field's type. For
 * cancel, pay, add and back it installs a DebouncingOnClickListener that forwards to
 * onViewClicked, and it keeps those four views in fields so unbind can detach their listeners.
 * unbind clears the activity's view fields and those listeners, and it can run only once.
 */
package com.fenleno.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.manager.R;

/**
 * Holds the activity from binding until unbind; a null target means the bindings have already been
 * cleared.
 */
public class PurchaseEditActivity_ViewBinding implements Unbinder {
  private PurchaseEditActivity target;

  /**
   * These fields hold the cancel, pay, add and back views, in that order of declaration, so unbind
   * can remove their click listeners.
   */
  private View view2131492942;

  private View view2131493185;

  private View view2131492910;

  private View view2131492901;

  @UiThread
  public PurchaseEditActivity_ViewBinding(PurchaseEditActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseEditActivity_ViewBinding(final PurchaseEditActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field cast and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131492942 = view;
    // Debouncing ignores a click that comes before the previous one's reset, so a double tap
    // doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131493185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.way, "field 'tvWay'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.payWays = Utils.findRequiredViewAsType(source, R.id.payWay, "field 'payWays'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    view2131492901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has only a click binding and no field, so it is kept only in its listener field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131492910 = view;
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
    PurchaseEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.name = null;
    target.rv = null;
    target.count = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.root = null;
    target.price = null;
    target.cancel = null;
    target.pay = null;
    target.tvWay = null;
    target.info = null;
    target.payWays = null;
    target.add = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener.
    view2131492942.setOnClickListener(null);
    view2131492942 = null;
    view2131493185.setOnClickListener(null);
    view2131493185 = null;
    view2131492901.setOnClickListener(null);
    view2131492901 = null;
    view2131492910.setOnClickListener(null);
    view2131492910 = null;
  }
}
