/*
 * Binds a FootViewHolder's progress bar and footer text from its item view on construction, and
 * clears them on unbind, which may run only once.
 */
package com.fenleno.jicaolibrary.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.jicaolibrary.R;

/**
 * Binds the footer's spinner and text by id (hand-written in the generated style).
 */
public class FootViewHolder_ViewBinding implements Unbinder {
  private FootViewHolder target;

  @UiThread
  public FootViewHolder_ViewBinding(FootViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvFooter = null;
  }
}
