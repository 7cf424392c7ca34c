/*
 * Handles the row actions on a purchase order list for an OperateView: cancel, delete, confirm
 * receipt and pay. Each method keeps the caller's list position and hands it back on success, and
 * failures reach view.error. cancelPurchase uses a Retrofit Call with its own status check. The
 * other three go through OrderManager callbacks and prefix the error text with a fixed label.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.Pay;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.IOperatePresetner;
import com.fenleno.manager.view.OperateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IOperateImpl implements IOperatePresetner {
    private OperateView view;

    public IOperateImpl(OperateView view) {
        this.view = view;
    }

    @Override
    public void cancelPurchase(final int position, String orderId) {
        // enqueue runs the Call asynchronously, and on Android Retrofit delivers onResponse and
        // onFailure on the main thread by default.
        Call<Result<String>> result = OrderManager.getInstance().cancelPurchase(orderId);
        result.enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                // Success needs both a parsed body and a code of 200. A missing body, any other
                // code or a network failure all give the view the same fixed message.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        view.cancelSuccess(position);
                    } else {
                        view.error("采购单取消失败");
                    }
                } else {
                    view.error("采购单取消失败");
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                view.error("采购单取消失败");
            }
        });
    }

    @Override
    public void deletePurchase(final int position, final String orderId) {
        // HttpCallBack<Void> means no payload is read; only the fact of success matters.
        OrderManager.getInstance().deletePurchase(orderId, new HttpCallBack<Void>() {
            @Override
            public void success(Void result) {
                view.deleteSuccess(position);
            }

            @Override
            public void error(String error) {
                view.error("删除失败:" + error);
            }
        });
    }

    @Override
    public void receive(final int position, String orderId) {
        OrderManager.getInstance().receive(orderId, new HttpCallBack<Void>() {
            @Override
            public void success(Void result) {
                view.receiveSuccess(position);
            }

            @Override
            public void error(String error) {
                view.error("确认收货失败:" + error);
            }
        });
    }

    @Override
    public void pay(final int position, Pay pay) {
        OrderManager.getInstance().pay(pay, new HttpCallBack() {

            @Override
            public void success(Object result) {
                String res = String.valueOf(result);
                // Same rule as arPay in the fund presenter: text equal to "success" finishes the
                // payment, and anything else is parsed as a PayOrder.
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
                view.error("支付失败:" + error);
            }
        });
    }
}
