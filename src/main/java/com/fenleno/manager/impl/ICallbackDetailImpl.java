/*
 * Fetches a return order by id through OrderManager.orderCallbackDetail. Gson turns the JSON text
 * into a CallbackDetail, and the view gets either that object or the error message.
 */
package com.fenleno.manager.impl;

import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.CallbackDetail;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.ICallbackDetailPresenter;
import com.fenleno.manager.view.BaseView;
import com.google.gson.Gson;

/** Loads one return order. */
public class ICallbackDetailImpl implements ICallbackDetailPresenter {

    private final BaseView<CallbackDetail> view;

    public ICallbackDetailImpl(BaseView<CallbackDetail> view) {
        this.view = view;
    }

    @Override
    public void loadData(String id) {
        OrderManager.getInstance().orderCallbackDetail(id, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // A new Gson is made per response; a malformed body throws JsonSyntaxException
                // here instead of being reported through view.error.
                view.initData(new Gson().fromJson(result.toString(), CallbackDetail.class));
            }

            @Override
            public void error(String errorMsg) {
                view.error(errorMsg);
            }
        });
    }
}
