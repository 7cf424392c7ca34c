/*
 * Binds IdCertififcation2Activity's eight view fields and routes four of them to its click
 * methods. Each clickable view is found once, cast to its field type and stored in a numbered
 * field. It is then given a DebouncingOnClickListener that calls the activity method. unbind
 * clears the fields and removes those listeners through the stored views. The binding must be
 * created after the layout is set, since lookups start at the decor view.
 */
package com.fenleno.merchant.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class IdCertififcation2Activity_ViewBinding implements Unbinder {
  private IdCertififcation2Activity target;

  /**
   * Holds the id_ren_camera view so unbind can remove the listener from that same view.
   */
  private View view2131296911;

  /**
   * Holds the id_guo_camera view for listener removal in unbind.
   */
  private View view2131296902;

  /**
   * Holds the temporary view for listener removal in unbind.
   */
  private View view2131297858;

  /**
   * Holds the next_but view for listener removal in unbind.
   */
  private View view2131297266;

  @UiThread
  public IdCertififcation2Activity_ViewBinding(IdCertififcation2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCertififcation2Activity_ViewBinding(final IdCertififcation2Activity target,
      View source) {
    this.target = target;

    View view;
    target.idRen = Utils.findRequiredViewAsType(source, R.id.id_ren, "field 'idRen'", ImageView.class);
    // findRequiredView throws if the id is absent. The message names both the field and the click
    // method that depend on this view.
    view = Utils.findRequiredView(source, R.id.id_ren_camera, "field 'idRenCamera' and method 'setRcOnClick'");
    // The class check is separate from the lookup, so a wrong view type produces an error that
    // names the field.
    target.idRenCamera = Utils.castView(view, R.id.id_ren_camera, "field 'idRenCamera'", ImageView.class);
    view2131296911 = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a quick double tap calls setRcOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRcOnClick();
      }
    });
    target.idRenInfo = Utils.findRequiredViewAsType(source, R.id.id_ren_info, "field 'idRenInfo'", RelativeLayout.class);
    target.idGuo = Utils.findRequiredViewAsType(source, R.id.id_guo, "field 'idGuo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_guo_camera, "field 'idGuoCamera' and method 'setGcOnClick'");
    target.idGuoCamera = Utils.castView(view, R.id.id_guo_camera, "field 'idGuoCamera'", ImageView.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGcOnClick();
      }
    });
    target.idGuoInfo = Utils.findRequiredViewAsType(source, R.id.id_guo_info, "field 'idGuoInfo'", RelativeLayout.class);
    // Same find, cast, store and listen sequence for the temporary-certification link.
    view = Utils.findRequiredView(source, R.id.temporary, "field 'temporary' and method 'setTemporaryOnClick'");
    target.temporary = Utils.castView(view, R.id.temporary, "field 'temporary'", TextView.class);
    view2131297858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTemporaryOnClick();
      }
    });
    // The next button follows the same pattern; its handler decides between uploading and
    // prompting.
    view = Utils.findRequiredView(source, R.id.next_but, "field 'nextBut' and method 'setNextButOnClick'");
    target.nextBut = Utils.castView(view, R.id.next_but, "field 'nextBut'", Button.class);
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNextButOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCertififcation2Activity target = this.target;
    // Clearing target next makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRen = null;
    target.idRenCamera = null;
    target.idRenInfo = null;
    target.idGuo = null;
    target.idGuoCamera = null;
    target.idGuoInfo = null;
    target.temporary = null;
    target.nextBut = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131297858.setOnClickListener(null);
    view2131297858 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
  }
}
