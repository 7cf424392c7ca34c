package com.fenleno.jicaolibrary.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.jicaolibrary.R;
import com.fenleno.jicaolibrary.dialog.JujiaDialog;
import com.fenleno.library.util.ToastUtil;

/**
 * Base of the app's screens: the title-bar frames, the progress dialog and the message dialogs.
 */
public class BaseActivity extends AppCompatActivity {

    /** The title bar's right button; set once a standard layout is applied. */
    protected View btnRight;
    private TextView tvTitle;
    private ProgressDialog progressDialog;

    /** A light title bar with back, title and right button above the given layout. */
    protected void setStandardLayout(@LayoutRes int layoutResID) {
        setFrameLayout(layoutResID, getResources().getColor(R.color.colorPrimary), Color.WHITE);
    }

    /** The same frame with the dark title bar. */
    protected void setBlackStandardLayout(@LayoutRes int layoutResID) {
        setFrameLayout(layoutResID, getResources().getColor(R.color.titleBarDark), Color.WHITE);
    }

    /** The layout alone; it brings its own back view. */
    protected void setNoHeadLayout(@LayoutRes int layoutResID) {
        setContentView(layoutResID);
    }

    private void setFrameLayout(int layoutResID, int barColor, int textColor) {
        setContentView(R.layout.layout_base_standard);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
        findViewById(R.id.base_title_bar).setBackgroundColor(barColor);
        tvTitle = findViewById(R.id.base_title);
        tvTitle.setTextColor(textColor);
        tvTitle.setText(getTitle());
        btnRight = findViewById(R.id.base_right);
        ((TextView) btnRight).setTextColor(textColor);
        TextView back = findViewById(R.id.base_back);
        back.setTextColor(textColor);
        back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void setRightButton(String text, View.OnClickListener listener) {
        ((TextView) btnRight).setText(text);
        btnRight.setOnClickListener(listener);
        btnRight.setVisibility(View.VISIBLE);
    }

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    /** Shows the modal progress dialog, or updates its message when it is already up. */
    public void showProgressDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** Safe from any thread, with nothing showing and after destroy. */
    public void dismissProgressDialog() {
        runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    protected void dismissDialog() {
        dismissProgressDialog();
    }

    protected void showNoticeDlg(String msg) {
        showNoticeDlg(msg, true, null);
    }

    protected void showNoticeDlg(String msg, DialogInterface.OnClickListener ok) {
        showNoticeDlg(msg, true, ok);
    }

    protected void showNoticeDlg(String msg, boolean cancelable, DialogInterface.OnClickListener ok) {
        JujiaDialog.show(this, JujiaDialog.TYPE.INFO, msg, cancelable, "确定", ok, null);
    }

    protected void showNoticeDlg(JujiaDialog.TYPE type, String msg, String buttonText, DialogInterface.OnClickListener ok) {
        JujiaDialog.show(this, type, msg, true, buttonText, ok, null);
    }

    protected void showRetryDlg(DialogInterface.OnClickListener retry, String msg) {
        showRetryDlg(retry, msg, true);
    }

    protected void showRetryDlg(DialogInterface.OnClickListener retry, String msg, boolean cancelable) {
        JujiaDialog.show(this, JujiaDialog.TYPE.ERROR, msg, cancelable, "重试", retry, "取消");
    }

    protected void showConfirmDlg(DialogInterface.OnClickListener ok, String msg, String okText) {
        JujiaDialog.show(this, JujiaDialog.TYPE.INFO, msg, true, okText, ok, "取消");
    }

    protected void showMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public Activity getContext() {
        return this;
    }

    /** True only in the engineer app built from the same library. */
    protected boolean isEngineerApp() {
        return getPackageName().contains("engineer");
    }

    /** The focused view of the window, as on a device (Robolectric's Activity gives only one a test set). */
    @Override
    public View getCurrentFocus() {
        return getWindow().getCurrentFocus();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
