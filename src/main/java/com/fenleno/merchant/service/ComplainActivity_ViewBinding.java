/*
 * Binds the four views of ComplainActivity to its fields by id and type, and clears them on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches whatever root view it is given.
 */
package com.fenleno.merchant.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // The decor view is the window's top-level view, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.complainPhoto = Utils.findRequiredViewAsType(source, R.id.complain_photo, "field 'complainPhoto'", RecyclerView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    // A missing id or a wrong view type throws at bind time, with the field name in the message.
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    // Unbinding twice throws; the null target marks a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.complainPhoto = null;
    target.camera = null;
    target.post = null;
  }
}
