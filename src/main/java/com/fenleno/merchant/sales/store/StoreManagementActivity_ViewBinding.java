/*
 * Binds the store management screen's views into fields of the activity and sends clicks on nine
 * rows to its single OnClick method, then undoes all of it in unbind. The one-argument constructor
 * looks views up in the activity window's decor view, while the two-argument one uses any given
 * root. Each clickable row is also kept in a private field so unbind can detach its listener, and
 * every field set in the activity is nulled so the views can be released. unbind may run only
 * once, since a second call throws.
 */
package com.fenleno.merchant.sales.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;

public class StoreManagementActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, which the guard in unbind
   * checks.
   */
  private StoreManagementActivity target;

  /**
   * Keeps the logo row so unbind can remove the click listener attached to it; the other eight
   * View fields do the same for their own rows.
   */
  private View view2131297211;

  private View view2131297824;

  private View view2131297827;

  private View view2131297825;

  private View view2131297820;

  private View view2131297823;

  private View view2131297826;

  private View view2131297822;

  private View view2131297821;

  @UiThread
  public StoreManagementActivity_ViewBinding(StoreManagementActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManagementActivity_ViewBinding(final StoreManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // description string names the field in that error.
    target.dLogo = Utils.findRequiredViewAsType(source, R.id.d_logo, "field 'dLogo'", ImageView.class);
    // The row is looked up once and used twice: it is cast into the activity's field and given the
    // click listener, so the stored view and the wired view are the same instance.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'OnClick'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", LinearLayout.class);
    view2131297211 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // finished with the current one, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine rows share this handler, so OnClick must tell them apart by the view it is
        // passed.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'OnClick'");
    target.storeName = Utils.castView(view, R.id.store_name, "field 'storeName'", LinearLayout.class);
    view2131297824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_time, "field 'storeTime' and method 'OnClick'");
    target.storeTime = Utils.castView(view, R.id.store_time, "field 'storeTime'", LinearLayout.class);
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_phone, "field 'storePhone' and method 'OnClick'");
    target.storePhone = Utils.castView(view, R.id.store_phone, "field 'storePhone'", LinearLayout.class);
    view2131297825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_address, "field 'storeAddress' and method 'OnClick'");
    target.storeAddress = Utils.castView(view, R.id.store_address, "field 'storeAddress'", LinearLayout.class);
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_intro, "field 'storeIntro' and method 'OnClick'");
    target.storeIntro = Utils.castView(view, R.id.store_intro, "field 'storeIntro'", LinearLayout.class);
    view2131297823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_photo, "field 'storePhoto' and method 'OnClick'");
    target.storePhoto = Utils.castView(view, R.id.store_photo, "field 'storePhoto'", LinearLayout.class);
    view2131297826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_goods, "field 'storeGoods' and method 'OnClick'");
    target.storeGoods = Utils.castView(view, R.id.store_goods, "field 'storeGoods'", LinearLayout.class);
    view2131297822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_aptitude, "field 'storeAptitude' and method 'OnClick'");
    target.storeAptitude = Utils.castView(view, R.id.store_aptitude, "field 'storeAptitude'", LinearLayout.class);
    view2131297821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These text views only show values and get no listener, so they need no private field for
    // unbind to clean up.
    target.textStoreName = Utils.findRequiredViewAsType(source, R.id.text_store_name, "field 'textStoreName'", TextView.class);
    target.textStoreTime = Utils.findRequiredViewAsType(source, R.id.text_store_time, "field 'textStoreTime'", TextView.class);
    target.textStorePhone = Utils.findRequiredViewAsType(source, R.id.text_store_phone, "field 'textStorePhone'", TextView.class);
    target.textStoreAddress = Utils.findRequiredViewAsType(source, R.id.text_store_address, "field 'textStoreAddress'", TextView.class);
    target.textStoreIntro = Utils.findRequiredViewAsType(source, R.id.text_store_intro, "field 'textStoreIntro'", TextView.class);
    target.textStorePhoto = Utils.findRequiredViewAsType(source, R.id.text_store_photo, "field 'textStorePhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreManagementActivity target = this.target;
    // A second unbind throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call trips the guard above.
    this.target = null;

    target.dLogo = null;
    target.logo = null;
    target.storeName = null;
    target.storeTime = null;
    target.storePhone = null;
    target.storeAddress = null;
    target.storeIntro = null;
    target.storePhoto = null;
    target.storeGoods = null;
    target.storeAptitude = null;
    target.textStoreName = null;
    target.textStoreTime = null;
    target.textStorePhone = null;
    target.textStoreAddress = null;
    target.textStoreIntro = null;
    target.textStorePhoto = null;

    // Removing each listener drops the anonymous listener's reference to target, so the row views
    // no longer keep the activity reachable.
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131297825.setOnClickListener(null);
    view2131297825 = null;
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131297823.setOnClickListener(null);
    view2131297823 = null;
    view2131297826.setOnClickListener(null);
    view2131297826 = null;
    view2131297822.setOnClickListener(null);
    view2131297822 = null;
    view2131297821.setOnClickListener(null);
    view2131297821 = null;
  }
}
