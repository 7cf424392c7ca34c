/*
 * An edit field that takes whole-number input.
 */
package com.fenleno.manager.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/** A field for a whole quantity. */
public class NumberEditText extends AppCompatEditText {

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TYPE_CLASS_NUMBER without the signed or decimal flags lets the keyboard offer only
        // digits.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
