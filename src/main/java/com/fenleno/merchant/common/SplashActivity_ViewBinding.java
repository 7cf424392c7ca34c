/*
 * Connects SplashActivity's annotated fields to views under a root view and sends clicks on
 * ll_time_hint to onClickSkipAd. The constructor fills the fields and attaches the listener, and
 * unbind clears both. After unbind, this binding cannot be used again.
 */
package com.fenleno.merchant.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.fenleno.widget.CountDownButton;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131297186;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Looked up once as a plain View because it serves both the timeHint field and the click
    // handler, and is cast afterwards.
    view = Utils.findRequiredView(source, R.id.ll_time_hint, "field 'timeHint' and method 'onClickSkipAd'");
    target.timeHint = Utils.castView(view, R.id.ll_time_hint, "field 'timeHint'", LinearLayout.class);
    // Kept so unbind can detach the listener later.
    view2131297186 = view;
    // The debouncing listener filters rapid repeat taps, so a double tap skips the advert only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkipAd();
      }
    });
    target.countDownButton = Utils.findRequiredViewAsType(source, R.id.count_down_btn, "field 'countDownButton'", CountDownButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled first, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.timeHint = null;
    target.countDownButton = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
  }
}
