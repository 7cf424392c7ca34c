// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview), which no registry serves:
// a platform date picker that reports the picked day (local midnight) in milliseconds.
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;

import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/** A titled date picker; the chosen day goes to the listener. */
public class TimePickerDialog {

    private final DatePickerDialog dialog;

    public TimePickerDialog(Context context, String title, long currentMillis, OnDateSetListener listener) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(currentMillis);
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onDateSet(this, picked.getTimeInMillis());
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
    }

    public void show() {
        dialog.show();
    }
}
