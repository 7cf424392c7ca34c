/*
 * Confirm dialog that builds its layout in code: a message above a right-aligned row of cancel and
 * confirm labels. Button texts can be changed through the chained setters, but only before the
 * dialog is first created, because onCreate reads them once. Each tap calls the listener with this
 * dialog and whether confirm was tapped. Nothing in this class dismisses the dialog.
 */
package com.fenleno.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A confirm dialog with a message and two buttons; the listener hears which one was tapped. */
public class CustomDialog extends Dialog {

    /** Told whether the user confirmed; it dismisses the dialog itself. */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String message;
    private final OnCloseListener listener;
    private String positive = "确定";
    private String negative = "取消";

    public CustomDialog(Context context, int themeResId, String message, OnCloseListener listener) {
        super(context, themeResId);
        this.message = message;
        this.listener = listener;
    }

    public CustomDialog setPositiveButton(String text) {
        positive = text;
        return this;
    }

    public CustomDialog setNegativeButton(String text) {
        negative = text;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp, so the spacing shrinks on dense screens.
        root.setPadding(48, 48, 48, 24);
        TextView text = new TextView(getContext());
        text.setText(message);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        // The negative label is added first, so with END gravity the confirm label sits rightmost.
        buttons.addView(button(negative, false));
        buttons.addView(button(positive, true));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(String label, boolean confirm) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setPadding(36, 36, 36, 12);
        // Passes this dialog so the listener can dismiss it; confirm is fixed per button when the
        // button is built.
        button.setOnClickListener(v -> listener.onClick(this, confirm));
        return button;
    }
}
