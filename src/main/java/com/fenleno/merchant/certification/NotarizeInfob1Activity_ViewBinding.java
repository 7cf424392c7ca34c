/*
 * Connects a NotarizeInfob1Activity to its layout. Each required view is looked up by id and
 * stored in the matching activity field. The post button gets a debounced click listener that
 * calls setPostOnClick. unbind, which is allowed only once, clears every field and detaches that
 * listener.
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

public class NotarizeInfob1Activity_ViewBinding implements Unbinder {
  private NotarizeInfob1Activity target;

  private View view7f090446;

  @UiThread
  public NotarizeInfob1Activity_ViewBinding(NotarizeInfob1Activity target) {
    // Uses the decor view as the search root, so it must run after the content view is set, as
    // ButterKnife.bind does in onCreate after setStandardLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotarizeInfob1Activity_ViewBinding(final NotarizeInfob1Activity target, View source) {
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
    // Post is looked up untyped so the same view can be cast into the field and also stored for
    // detaching its listener; the 'again' button gets no listener here.
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'setPostOnClick'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", Button.class);
    view7f090446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPostOnClick();
      }
    });
    target.again = Utils.findRequiredViewAsType(source, R.id.again, "field 'again'", Button.class);
    target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotarizeInfob1Activity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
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

    // Clears the listener so the post view no longer holds the activity through the anonymous
    // class.
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
  }
}
