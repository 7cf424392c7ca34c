/*
 * Finds the text screen's save button, description label and input field by id and stores them in
 * its fields. A click on save is routed to onClick. unbind clears the three fields and the
 * listener, and may run only once.
 */
package com.fenleno.common.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.common.R;

public class TextSettingActivity_ViewBinding implements Unbinder {
  private TextSettingActivity target;

  private View view2131493939;

  @UiThread
  public TextSettingActivity_ViewBinding(TextSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextSettingActivity_ViewBinding(final TextSettingActivity target, View source) {
    this.target = target;

    View view;
    // The save button is both a field and the click target; the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view2131493939 = view;
    // The debouncing listener drops repeated taps until clicks are re-enabled on the main thread,
    // so the callback runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSettingActivity target = this.target;
    // A second unbind throws because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.tvDesc = null;
    target.etValue = null;

    view2131493939.setOnClickListener(null);
    view2131493939 = null;
  }
}
