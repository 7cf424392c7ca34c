// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview), which no registry serves.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/** Receives the date picked in a {@link TimePickerDialog}, as milliseconds. */
public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerDialog, long millseconds);
}
