package com.fenleno.jicaolibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The app's message dialogs (notice, retry, confirm), shared by the activity and fragment bases.
 */
public class JujiaDialog {

    public enum TYPE {
        INFO("提示"), ERROR("出错了");

        private final String title;

        TYPE(String title) {
            this.title = title;
        }
    }

    /**
     * Shows a dialog of the given type. A null listener lets the button just close the dialog;
     * a null cancelText shows no second button.
     */
    public static AlertDialog show(Context context, TYPE type, String msg, boolean cancelable,
                                   String okText, DialogInterface.OnClickListener ok, String cancelText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(type.title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(okText, ok != null ? ok : (dialog, which) -> dialog.dismiss());
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss());
        }
        return builder.show();
    }
}
