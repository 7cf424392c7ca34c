package com.fenleno.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenleno.jicaolibrary.R;

/** The bottom sheet telling on which days cash may be withdrawn; it has only the confirm button. */
public abstract class BottomCashWithDialog extends BottomDialogView {

    public BottomCashWithDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
    }

    public void setTime(String time) {
        setContent(time);
    }

    @Override
    public void onClickCancel(View view) {
        dismiss();
    }
}
