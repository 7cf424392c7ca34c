/*
 * Finds the gender screen's views by id and stores them in its package-visible fields. It also
 * hooks the two rows and the save button to setMan, setWonan and onClick. unbind undoes both steps
 * and may run only once per binding.
 */
package com.fenleno.common.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.common.R;

public class GenderSettingActivity_ViewBinding implements Unbinder {
  private GenderSettingActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View view2131493902;

  private View view2131493899;

  private View view2131493939;

  @UiThread
  public GenderSettingActivity_ViewBinding(GenderSettingActivity target) {
    // Binding against the window's decor view searches the whole content of the activity for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderSettingActivity_ViewBinding(final GenderSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_male, "field 'rlMale' and method 'setMan'");
    target.rlMale = Utils.castView(view, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    view2131493902 = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread re-enables clicks. This keeps a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMan();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_famale, "field 'rlFamale' and method 'setWonan'");
    target.rlFamale = Utils.castView(view, R.id.rl_famale, "field 'rlFamale'", RelativeLayout.class);
    view2131493899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWonan();
      }
    });
    // These two image views only receive fields; they have no click handlers.
    target.Ivmale = Utils.findRequiredViewAsType(source, R.id.male, "field 'Ivmale'", ImageView.class);
    target.Ivfamale = Utils.findRequiredViewAsType(source, R.id.famale, "field 'Ivfamale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.save, "field 'btSave'", Button.class);
    view2131493939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderSettingActivity target = this.target;
    // A second unbind throws rather than failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMale = null;
    target.rlFamale = null;
    target.Ivmale = null;
    target.Ivfamale = null;
    target.btSave = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    view2131493902.setOnClickListener(null);
    view2131493902 = null;
    view2131493899.setOnClickListener(null);
    view2131493899 = null;
    view2131493939.setOnClickListener(null);
    view2131493939 = null;
  }
}
