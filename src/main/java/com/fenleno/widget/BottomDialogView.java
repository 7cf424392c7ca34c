/*
 * Shows a message with confirm and cancel buttons in a full-width dialog at the bottom of the
 * window. Taps only call the two abstract handlers, so closing the dialog is up to the subclass.
 * The message is kept in a field because the text view exists only after onCreate.
 */
package com.fenleno.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.jicaolibrary.R;

/** A confirm sheet at the bottom of the screen: a message with confirm and cancel. */
public abstract class BottomDialogView extends Dialog {
    private CharSequence content;
    private TextView tvContent;

    public BottomDialogView(Context context) {
        super(context);
    }

    public abstract void onClickConfirm(View view);

    public abstract void onClickCancel(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_confirm);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvContent = findViewById(R.id.tv_dialog_content);
        // Applies text stored by a setContent call made before creation; if none was set, content
        // is null and the view stays empty.
        tvContent.setText(content);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(this::onClickConfirm);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(this::onClickCancel);
    }

    /** The message; may be set before or after the dialog is created. */
    public void setContent(String content) {
        this.content = content;
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }
}
