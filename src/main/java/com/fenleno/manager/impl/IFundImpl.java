/*
 * Runs the two money actions of a payment list for a PayView. receipt confirms a collection
 * through arReceipt, and pay submits a Pay through arPay. Both methods hand the caller's list
 * position back to the view on success and forward a request error unchanged.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.Pay;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.IPayPresenter;
import com.fenleno.manager.view.PayView;

public class IFundImpl implements IPayPresenter {

    private PayView view;

    public IFundImpl(PayView view) {
        this.view = view;
    }

    @Override
    public void receipt(final int position, String orderId) {
        OrderManager.getInstance().arReceipt(orderId, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // The reply body is ignored, so any success counts as received, and the view gets
                // a fixed message with the position.
                view.success("收款成功", position);
            }

            @Override
            public void error(String error) {
                view.error(error);
            }
        });
    }

    @Override
    public void pay(final int position, Pay pay) {
        OrderManager.getInstance().arPay(pay, new HttpCallBack() {
            @Override
            public void success(Object result) {
                String res = String.valueOf(result);
                // A reply whose text is exactly "success" means the payment finished. Any other
                // text is read as PayOrder JSON and handed to view.payOrder.
                if ("success".equals(res)) {
                    view.paySuccess(position);
                } else {
                    Gson gson = new Gson();
                    PayOrder payOrder = gson.fromJson(res, new TypeToken<PayOrder>() {
                    }.getType());
                    view.payOrder(payOrder);
                }
            }

            @Override
            public void error(String error) {
                view.error(error);
            }
        });
    }
}
