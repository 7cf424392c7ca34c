// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), which Maven Central does not serve.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date picker of year, month and day wheels (the builder's type picks which show; hours,
 * minutes and seconds are kept from the start date) inside the caller's layout, shown in a dialog
 * or over the activity. {@link #returnData()} hands the wheels' date to the select listener.
 */
public class TimePickerView {

    private static final String[] UNITS = {"年", "月", "日"};

    private final TimePickerBuilder options;
    private final FrameLayout rootView;
    private final FrameLayout container;
    private final View layout;
    /**
     * Only year, month and day wheels are ever built, so the hour, minute and second flags of the
     * builder's type are ignored, unlike Android-PickerView, which shows those wheels when they
     * are set.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        rootView = new FrameLayout(context);
        container = new FrameLayout(context);
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        layout = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
        container.addView(layout);
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View slot = id == 0 ? null : layout.findViewById(id);
        ViewGroup target = slot instanceof ViewGroup ? (ViewGroup) slot : (ViewGroup) layout;
        target.addView(makeWheels(context));
        if (options.customListener != null) {
            options.customListener.customLayout(layout);
        }
        if (options.dialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else if (options.outSideCancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    /** The dialog the picker shows in, or null when it shows over the activity. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The view holding the caller's layout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
            content.addView(rootView);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Hands the date on the wheels to the select listener. */
    public void returnData() {
        Calendar date = (Calendar) options.date.clone();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, wheels[0].getValue());
        date.set(Calendar.MONTH, wheels[1].getValue() - 1);
        date.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
        if (options.timeSelectListener != null) {
            // The listener gets the inflated layout as its view, unlike Android-PickerView, which
            // passes the view given to show(View), or null when the picker was shown without one.
            options.timeSelectListener.onTimeSelect(date.getTime(), layout);
        }
    }

    private View makeWheels(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Calendar start = options.date;
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, start.getActualMaximum(Calendar.DAY_OF_MONTH)}};
        int[] values = {start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1,
                start.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(values[i]);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            String unit = UNITS[i];
            if (!options.centerLabel) {
                wheel.setFormatter(value -> value + unit);
            }
            wheels[i] = wheel;
            boolean shown = options.type.length > i && options.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            row.addView(wheel);
            if (options.centerLabel && shown) {
                TextView label = new TextView(context);
                label.setText(unit);
                row.addView(label);
            }
        }
        wheels[0].setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
        wheels[1].setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(divider(context));
        box.addView(row);
        box.addView(divider(context));
        return box;
    }

    /** Keeps the day wheel within the days of the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private View divider(Context context) {
        View line = new View(context);
        line.setBackgroundColor(options.dividerColor);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
