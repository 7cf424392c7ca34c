/*
 * Builds, in code, a horizontal row of a single-line search field and a clear button. The
 * keyboard's search action or an Enter press sends the current text to the listener. The clear
 * button empties the field first and then tells the listener.
 */
package com.fenleno.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenleno.manager.callback.KeyListener;

/**
 * A keyword field with a clear button: the keyboard's search key reports the text to the
 * {@link KeyListener}, the clear button empties the field and reports {@link KeyListener#clear()}.
 */
public class SearchEditText extends LinearLayout {

    private final EditText input;
    /**
     * May stay null; both actions then do nothing beyond their own change to the view.
     */
    private KeyListener keyListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("请输入关键字");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions pass a null event; a hardware Enter sends a down and an up event, and
            // only the down counts, so one press searches once.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                // Returning false leaves any other action to the default handling.
                return false;
            }
            if (keyListener != null) {
                keyListener.doSearchKey(getText());
            }
            return true;
        });
        // Width 0 with weight 1 makes the field take all the width the clear button leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(context);
        clear.setText("×");
        clear.setPadding(24, 0, 24, 0);
        clear.setOnClickListener(v -> {
            input.setText("");
            if (keyListener != null) {
                keyListener.clear();
            }
        });
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The typed keyword. */
    public String getText() {
        return input.getText().toString();
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
