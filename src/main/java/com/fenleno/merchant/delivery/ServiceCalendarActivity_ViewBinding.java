/*
 * Connects ServiceCalendarActivity's annotated fields to views found under a source view and
 * routes clicks to the activity's two onViewClicked methods; unbind undoes both. The header date
 * and the selector icon call the no-argument onViewClicked. The seven day columns call
 * onViewClicked(View) with the clicked view, which the activity switches on by id. Every lookup
 * goes through Utils.findRequiredView or findRequiredViewAsType, so a missing view fails at bind
 * time with the quoted field or method description in the error. Click views are kept in fields so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.fenleno.merchant.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenleno.merchant.R;
import com.fenleno.widget.CheckableTextView;

/**
 * Implements Unbinder so the activity's bindings and listeners can be released as one step.
 */
public class ServiceCalendarActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private ServiceCalendarActivity target;

  /**
   * Click-target views kept for unbind, each set once in the constructor. This one is tv_date, the
   * next is image_date_selector, and the rest are the seven day columns in the order they are
   * assigned below.
   */
  private View view2131297982;

  private View view2131296921;

  private View view2131297147;

  private View view2131297151;

  private View view2131297150;

  private View view2131297146;

  private View view2131297145;

  private View view2131297149;

  private View view2131297148;

  @UiThread
  public ServiceCalendarActivity_ViewBinding(ServiceCalendarActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCalendarActivity_ViewBinding(final ServiceCalendarActivity target, View source) {
    this.target = target;

    View view;
    // tv_date is both a bound field and a click target, so it is looked up as a plain view, cast,
    // stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvServiceDate' and method 'onViewClicked'");
    target.tvServiceDate = Utils.castView(view, R.id.tv_date, "field 'tvServiceDate'", TextView.class);
    view2131297982 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both header views share this no-argument handler, so either one opens the date picker.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_date_selector, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_date_selector, "field 'imageView'", ImageView.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views that only display data are looked up and cast in one step and get no listener.
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvtimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time1_counts, "field 'tvtimeOne'", TextView.class);
    target.tvtimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_time2_counts, "field 'tvtimeTwo'", TextView.class);
    target.tvtimeThree = Utils.findRequiredViewAsType(source, R.id.tv_time3_counts, "field 'tvtimeThree'", TextView.class);
    target.tvtimeFour = Utils.findRequiredViewAsType(source, R.id.tv_time4_counts, "field 'tvtimeFour'", TextView.class);
    target.tvWeekOne = Utils.findRequiredViewAsType(source, R.id.week_one, "field 'tvWeekOne'", TextView.class);
    target.tvWeekTwo = Utils.findRequiredViewAsType(source, R.id.week_two, "field 'tvWeekTwo'", TextView.class);
    target.tvWeekThree = Utils.findRequiredViewAsType(source, R.id.week_three, "field 'tvWeekThree'", TextView.class);
    target.tvWeekFour = Utils.findRequiredViewAsType(source, R.id.week_four, "field 'tvWeekFour'", TextView.class);
    target.tvWeekFive = Utils.findRequiredViewAsType(source, R.id.week_five, "field 'tvWeekFive'", TextView.class);
    target.tvWeekSix = Utils.findRequiredViewAsType(source, R.id.week_six, "field 'tvWeekSix'", TextView.class);
    target.tvWeekSeven = Utils.findRequiredViewAsType(source, R.id.week_seven, "field 'tvWeekSeven'", TextView.class);
    target.tvDayone = Utils.findRequiredViewAsType(source, R.id.day_one, "field 'tvDayone'", CheckableTextView.class);
    target.tvDayTwo = Utils.findRequiredViewAsType(source, R.id.day_two, "field 'tvDayTwo'", CheckableTextView.class);
    target.tvDayThree = Utils.findRequiredViewAsType(source, R.id.day_three, "field 'tvDayThree'", CheckableTextView.class);
    target.tvDayFour = Utils.findRequiredViewAsType(source, R.id.day_four, "field 'tvDayFour'", CheckableTextView.class);
    target.tvDayFive = Utils.findRequiredViewAsType(source, R.id.day_five, "field 'tvDayFive'", CheckableTextView.class);
    target.tvDaySix = Utils.findRequiredViewAsType(source, R.id.day_six, "field 'tvDaySix'", CheckableTextView.class);
    target.tvDaySeven = Utils.findRequiredViewAsType(source, R.id.day_seven, "field 'tvDaySeven'", CheckableTextView.class);
    // Day columns are click targets only, not fields. Each one passes the clicked view on, so the
    // activity can tell the columns apart by id.
    view = Utils.findRequiredView(source, R.id.ll_day_one, "method 'onViewClicked'");
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining day columns follow the same pattern: each listener calls onViewClicked(View)
    // with that column as p0.
    view = Utils.findRequiredView(source, R.id.ll_day_two, "method 'onViewClicked'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_three, "method 'onViewClicked'");
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_four, "method 'onViewClicked'");
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_five, "method 'onViewClicked'");
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_six, "method 'onViewClicked'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_seven, "method 'onViewClicked'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCalendarActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Nulls every field the constructor set on the activity.
    target.tvServiceDate = null;
    target.imageView = null;
    target.tvCurrentDate = null;
    target.tvtimeOne = null;
    target.tvtimeTwo = null;
    target.tvtimeThree = null;
    target.tvtimeFour = null;
    target.tvWeekOne = null;
    target.tvWeekTwo = null;
    target.tvWeekThree = null;
    target.tvWeekFour = null;
    target.tvWeekFive = null;
    target.tvWeekSix = null;
    target.tvWeekSeven = null;
    target.tvDayone = null;
    target.tvDayTwo = null;
    target.tvDayThree = null;
    target.tvDayFour = null;
    target.tvDayFive = null;
    target.tvDaySix = null;
    target.tvDaySeven = null;

    // Removing each listener releases the anonymous listener, which holds the activity, before the
    // stored view is dropped.
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
