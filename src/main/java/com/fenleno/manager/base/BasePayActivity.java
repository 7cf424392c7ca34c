/*
 * Lets the user pick a payment method from a two-item dialog, wallet balance or WeChat, and hands
 * the choice to the subclass through pay(PayType). The item listener and the confirm button share
 * the choice through selectPayTypeIndex. payWC opens PayActivity with an order and then closes
 * this screen.
 */
package com.fenleno.manager.base;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.manager.entity.PayType;
import com.fenleno.pay.PayActivity;
import com.jzxiang.pickerview.listener.OnDateSetListener;

public abstract class BasePayActivity extends BaseActivity implements OnDateSetListener {

    /**
     * Holds -1 until an item is tapped; the item listener writes it and the confirm button reads
     * it.
     */
    private int selectPayTypeIndex = -1;

    /**
     * 弹出选择支付类型的对话框
     */
    public final void selectPayType() {
        String[] types = {"钱包余额支付", "微信支付"};
        // Reset on each open because the field outlives the dialog; otherwise confirming a new
        // dialog with nothing picked would reuse the previous choice.
        selectPayTypeIndex = -1;
        new AlertDialog.Builder(this)
                .setTitle("请选择支付方式")
                .setCancelable(true)
                .setSingleChoiceItems(types, -1, (dialog, which) -> {
                    selectPayTypeIndex = which;
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Confirming with no selection only shows a toast, and the dialog is already
                    // dismissed, so the user must open it again.
                    if (selectPayTypeIndex < 0) {
                        ToastUtil.show(this, "请选择支付方式", Toast.LENGTH_SHORT);
                    } else if (selectPayTypeIndex == 0) {
                        // Index follows the types array: 0 is balance and 1 is WeChat.
                        pay(PayType.BALANCE);
                    } else {
                        pay(PayType.WX_PAY);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Works like selectPayType(), except that tapping cancel also finishes the activity; closing
     * the dialog with back or an outside tap does not.
     */
    public final void selectPayType(boolean isFinish) {
        String[] types = {"钱包余额支付", "微信支付"};
        selectPayTypeIndex = -1;
        new AlertDialog.Builder(this)
                .setTitle("请选择支付方式")
                .setCancelable(true)
                .setSingleChoiceItems(types, -1, (dialog, which) -> {
                    selectPayTypeIndex = which;
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (selectPayTypeIndex < 0) {
                        ToastUtil.show(this, "请选择支付方式", Toast.LENGTH_SHORT);
                    } else if (selectPayTypeIndex == 0) {
                        pay(PayType.BALANCE);
                    } else {
                        pay(PayType.WX_PAY);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    public void payWC(PayOrder order) {

        Bundle b = new Bundle();

        // The order is stored as a Serializable under the extra_pay_detail key, so PayOrder must
        // be Serializable.
        b.putSerializable("extra_pay_detail", order);

        IntentUtil.showActivity(context, PayActivity.class, b);

        // Finishing here means that leaving the payment screen does not return to this one.
        finish();

    }

    /**
     * Called by either confirm button with the chosen method.
     */
    public abstract void pay(PayType payType);
}
