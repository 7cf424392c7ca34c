/*
 * Fetches one sales order by id through OrderManager, parses the JSON text into OrderResult with
 * Gson and passes it to the view. A request error goes straight to view.error.
 */
package com.fenleno.manager.impl;

import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.OrderResult;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.ICallbackDetailPresenter;
import com.fenleno.manager.view.ICallbackDetailView;
import com.google.gson.Gson;

/** Loads the sales order whose return is being completed. */
public class IAddCallbackDetailImpl implements ICallbackDetailPresenter {

    private final ICallbackDetailView view;

    public IAddCallbackDetailImpl(ICallbackDetailView view) {
        this.view = view;
    }

    @Override
    public void loadData(String id) {
        OrderManager.getInstance().getOrderDetail(id, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // result.toString() must be the JSON text; malformed JSON makes Gson throw here
                // rather than reach view.error.
                view.initData(new Gson().fromJson(result.toString(), OrderResult.class));
            }

            @Override
            public void error(String errorMsg) {
                view.error(errorMsg);
            }
        });
    }
}
