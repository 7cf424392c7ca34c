package com.fenleno.jicaolibrary.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenleno.jicaolibrary.dialog.JujiaDialog;

/**
 * Base of the app's fragments: the root view and the same dialogs as {@link BaseActivity}.
 * onCreateView only creates the root; subclasses bind it and then call initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    /** The fragment's root view, kept so subclasses can reuse it when the view is recreated. */
    protected View rootView;
    private ProgressDialog progressDialog;

    public abstract View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView(View rootView);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    protected void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** Safe with nothing showing and after the view is gone. */
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showNoticeDlg(String msg) {
        JujiaDialog.show(getActivity(), JujiaDialog.TYPE.INFO, msg, true, "确定", null, null);
    }

    protected void showNoticeDlg(JujiaDialog.TYPE type, String msg, String buttonText, DialogInterface.OnClickListener ok) {
        JujiaDialog.show(getActivity(), type, msg, true, buttonText, ok, null);
    }

    protected void showConfirmDlg(DialogInterface.OnClickListener ok, String msg, String okText) {
        JujiaDialog.show(getActivity(), JujiaDialog.TYPE.INFO, msg, true, okText, ok, "取消");
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
