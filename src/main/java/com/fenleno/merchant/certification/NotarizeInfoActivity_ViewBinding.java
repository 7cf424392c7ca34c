/*
 * Connects a NotarizeInfoActivity to its layout. The constructor looks up each required view by id
 * and assigns it to the matching field on the activity. It also attaches a debounced click
 * listener to the 'again' button, which calls setAgainOnClick. unbind reverses this by clearing
 * every field and detaching that listener, and it may run only once per binding.
 */
package com.fenleno.merchant.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class NotarizeInfoActivity_ViewBinding implements Unbinder {
  private NotarizeInfoActivity target;

  private View view7f09004f;

  @UiThread
  public NotarizeInfoActivity_ViewBinding(NotarizeInfoActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotarizeInfoActivity_ViewBinding(final NotarizeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.front = Utils.findRequiredViewAsType(source, R.id.front, "field 'front'", ImageView.class);
    target.reverse = Utils.findRequiredViewAsType(source, R.id.reverse, "field 'reverse'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'idNum'", TextView.class);
    target.indate = Utils.findRequiredViewAsType(source, R.id.indate, "field 'indate'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", Button.class);
    // The 'again' view is fetched untyped first because it has two roles: it is cast into the
    // field, and it is also kept in view7f09004f so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'setAgainOnClick'");
    target.again = Utils.castView(view, R.id.again, "field 'again'", Button.class);
    view7f09004f = view;
    // The debouncing listener filters rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAgainOnClick();
      }
    });
    target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotarizeInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.front = null;
    target.reverse = null;
    target.name = null;
    target.gender = null;
    target.district = null;
    target.type = null;
    target.idNum = null;
    target.indate = null;
    target.post = null;
    target.again = null;
    target.warn = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // keep the activity reachable through the view.
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
  }
}
