/*
 * Connects ten view fields of IdCertificationActivity to views by id and clears them again on
 * unbind. No click handling lives here, because the activity sets its own listeners after the data
 * arrives. The single-argument constructor searches under the window's decor view, so binding must
 * follow the layout setup, which is why onCreate calls setStandardLayout before ButterKnife.bind.
 */
package com.fenleno.merchant.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class IdCertificationActivity_ViewBinding implements Unbinder {
  private IdCertificationActivity target;

  @UiThread
  public IdCertificationActivity_ViewBinding(IdCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCertificationActivity_ViewBinding(IdCertificationActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class. A layout that
    // drops or retypes any of these ten views therefore fails in onCreate rather than later, when
    // a field is first used.
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.idInfoIndate = Utils.findRequiredViewAsType(source, R.id.id_info_indate, "field 'idInfoIndate'", TextView.class);
    target.idPhotoIndate = Utils.findRequiredViewAsType(source, R.id.id_photo_indate, "field 'idPhotoIndate'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", RelativeLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RelativeLayout.class);
    target.liji = Utils.findRequiredViewAsType(source, R.id.liji, "field 'liji'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so a stale view is not
    // touched after teardown.
    target.tvAvatar = null;
    target.tvName = null;
    target.tvIdNum = null;
    target.tvStatus = null;
    target.tvHint = null;
    target.idInfoIndate = null;
    target.idPhotoIndate = null;
    target.userInfo = null;
    target.photo = null;
    target.liji = null;
  }
}
