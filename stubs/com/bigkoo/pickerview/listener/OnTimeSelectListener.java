// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), which Maven Central does not serve.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the date on a TimePickerView's wheels when it hands it over.
 */
public interface OnTimeSelectListener {

    /** {@code v} is the picker's layout. */
    void onTimeSelect(Date date, View v);
}
