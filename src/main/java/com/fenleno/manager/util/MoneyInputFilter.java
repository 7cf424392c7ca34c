/*
 * Judges each edit on the whole text it would produce, and rejects it unless that text is a
 * decimal amount within the decimal-digit and value limits.
 */
package com.fenleno.manager.util;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets through only an amount with at most the set number of decimals and at most the set value. */
public class MoneyInputFilter implements InputFilter {

    private int decimalLength = 2;
    private double maxValue = Double.MAX_VALUE;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit: the kept prefix, then the inserted
        // source, then the kept suffix.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // With decimalLength 2, "12.5" and "." pass but "1.234" fails. Returning "" drops the
        // edit.
        if (!result.matches("\\d*(\\.\\d{0," + decimalLength + "})?")) {
            return "";
        }
        // A lone "." would make parseDouble throw, so it skips this check. With maxValue 100,
        // "100.5" is rejected.
        if (!result.equals(".") && Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
