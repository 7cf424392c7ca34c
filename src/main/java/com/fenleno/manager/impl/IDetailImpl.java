/*
 * Fetches a purchase order by id through OrderManager.getPurchaseDetail. The view gets either a
 * PurchaseDetailResponse parsed from the JSON text or the request's error message.
 */
package com.fenleno.manager.impl;

import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.PurchaseDetailResponse;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.view.BaseView;
import com.google.gson.Gson;

/** Loads one purchase order. */
public class IDetailImpl {

    private final BaseView<PurchaseDetailResponse> view;

    public IDetailImpl(BaseView<PurchaseDetailResponse> view) {
        this.view = view;
    }

    public void loadData(String purchaseId) {
        OrderManager.getInstance().getPurchaseDetail(purchaseId, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // Fields absent from the JSON stay null in the parsed object, so the view must
                // handle null step times and lists.
                view.initData(new Gson().fromJson(result.toString(), PurchaseDetailResponse.class));
            }

            @Override
            public void error(String errorMsg) {
                view.error(errorMsg);
            }
        });
    }
}
