/*
 * Wires a view holder's title and more text fields from a row view, and clears them again on
 * unbind; the constructor must run before unbind, and unbind works only once, since the target
 * reference is dropped.
 */
package com.fenleno.jicaolibrary.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.jicaolibrary.R;

/**
 * Binds the group title row's title and "more" label by id (hand-written in the generated style).
 */
public class HomeGroupTitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as cleared.
   */
  private HomeGroupTitleViewHolder target;

  @UiThread
  public HomeGroupTitleViewHolder_ViewBinding(HomeGroupTitleViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGroupTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
  }
}
