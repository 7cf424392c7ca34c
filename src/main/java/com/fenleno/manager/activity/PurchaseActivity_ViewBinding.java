/*
 * Connects PurchaseActivity's view fields to the views found under a root view and sends taps on
 * add, calendar, cancel, search and back to the activity's single onViewClicked method, which
 * tells them apart by view id. The constructor looks up each view by its resource id and casts it
 * to the field's type. It also keeps each clickable view in a private field so that unbind can
 * detach its listener later. unbind clears all of this and may run only once.
 */
package com.fenleno.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.manager.R;
import com.fenleno.manager.view.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Set for as long as the binding is live; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private PurchaseActivity target;

  /**
   * Keeps the add view so unbind can remove its listener; the four fields below do the same for
   * calendar, cancel, search and back.
   */
  private View view2131492901;

  private View view2131492939;

  private View view2131492942;

  private View view2131493261;

  private View view2131492910;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found. This only works after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The lookup and the cast are separate steps because the same view is needed both as the typed
    // field and as the target of the listener. The description string names both so that a failed
    // lookup reports which binding it was.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    view2131492901 = view;
    // Butter Knife's debouncing listener drops rapid repeated taps before passing the tap on to
    // the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
    target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", ImageView.class);
    view2131492939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131492942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131493261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field in the activity, so it is only kept here so that unbind can clear its
    // listener.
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
    PurchaseActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.add = null;
    target.title = null;
    target.key = null;
    target.calendar = null;
    target.cancel = null;
    target.search = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping the unbound activity reachable.
    view2131492901.setOnClickListener(null);
    view2131492901 = null;
    view2131492939.setOnClickListener(null);
    view2131492939 = null;
    view2131492942.setOnClickListener(null);
    view2131492942 = null;
    view2131493261.setOnClickListener(null);
    view2131493261 = null;
    view2131492910.setOnClickListener(null);
    view2131492910 = null;
  }
}
