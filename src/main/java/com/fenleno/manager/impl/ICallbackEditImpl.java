/*
 * Drives the return-edit screen. loadSellData and loadPurchaseData fetch the source order and hand
 * the parsed OrderResult or PurchaseDetailResponse to the same view. callbackOrder posts the
 * return. Both loads share one callback factory, so the view's initData must accept either type.
 */
package com.fenleno.manager.impl;

import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.OrderResult;
import com.fenleno.manager.entity.PurchaseDetailResponse;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.view.BaseView;
import com.google.gson.Gson;

/**
 * Loads the sales or purchase order goods are returned from and submits the return. A submitted
 * return is reported as {@code error("提交成功")}, which closes the screen.
 */
public class ICallbackEditImpl {

    /**
     * Raw BaseView, so initData takes any Object and the view must check which class it received.
     */
    private final BaseView view;

    public ICallbackEditImpl(BaseView view) {
        this.view = view;
    }

    public void loadSellData(String id) {
        OrderManager.getInstance().getOrderDetail(id, callback(OrderResult.class));
    }

    public void loadPurchaseData(String id) {
        OrderManager.getInstance().getPurchaseDetail(id, callback(PurchaseDetailResponse.class));
    }

    /** Sends a SellCallbackRequest or a PurchaseCallbackRequest. */
    public void callbackOrder(Object request) {
        OrderManager.getInstance().addCallback(request, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // A success carries no payload to the view; this fixed message is the only signal
                // that the return went through.
                view.error("提交成功");
            }

            @Override
            public void error(String errorMsg) {
                view.error(errorMsg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private HttpCallBack callback(Class<?> type) {
        return new HttpCallBack() {
            @Override
            public void success(Object result) {
                view.initData(new Gson().fromJson(result.toString(), type));
            }

            @Override
            public void error(String errorMsg) {
                view.error(errorMsg);
            }
        };
    }
}
