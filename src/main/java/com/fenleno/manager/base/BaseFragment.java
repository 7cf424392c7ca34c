package com.fenleno.manager.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.manager.entity.PayType;
import com.fenleno.manager.util.NullUtils;
import com.fenleno.pay.PayActivity;

/**
 * Base of the manager module's fragments. {@link #initView()} runs once the view is created; the
 * subclass loads its data itself (e.g. from onResume). Paying works as in {@link BasePayActivity}.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    private ProgressDialog progressDialog;

    /** -1 while no pay type is picked in the open dialog. */
    private int selectPayTypeIndex = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    /** Called with the type the user confirmed in {@link #selectPayType()}. */
    public abstract void pay(PayType payType);

    public boolean isNull(Object o) {
        return NullUtils.isNull(o);
    }

    public void showMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The view a list shows while it has no rows. */
    public View setEmpty() {
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 120, 0, 120);
        empty.setTextColor(Color.GRAY);
        empty.setText("暂无数据");
        return empty;
    }

    /** Lets the user pick balance (position 0) or WeChat pay, then calls {@link #pay(PayType)}. */
    public void selectPayType() {
        String[] types = {"钱包余额支付", "微信支付"};
        selectPayTypeIndex = -1;
        new AlertDialog.Builder(context)
                .setTitle("请选择支付方式")
                .setCancelable(true)
                .setSingleChoiceItems(types, -1, (dialog, which) -> selectPayTypeIndex = which)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (selectPayTypeIndex < 0) {
                        showMsg("请选择支付方式");
                    } else {
                        pay(selectPayTypeIndex == 0 ? PayType.BALANCE : PayType.WX_PAY);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Hands the WeChat order to the payment screen under "extra_pay_detail". */
    public void payWC(PayOrder order) {
        Bundle b = new Bundle();
        b.putSerializable("extra_pay_detail", order);
        IntentUtil.showActivity(context, PayActivity.class, b);
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }
}
