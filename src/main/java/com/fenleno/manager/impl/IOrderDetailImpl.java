/*
 * Loads one order's detail for an IOrderDetailView. loadData passes the order id to
 * OrderManager.getOrderDetail, parses a successful reply into an OrderResult with Gson and hands
 * it to view.initData. A request error is forwarded to view.error unchanged.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.OrderResult;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.IOrderDetailPresenter;
import com.fenleno.manager.view.IOrderDetailView;

import org.json.JSONException;
import org.json.JSONObject;

public class IOrderDetailImpl implements IOrderDetailPresenter {
    private String TAG = getClass().getSimpleName();

    private IOrderDetailView view;

    public IOrderDetailImpl(IOrderDetailView view) {
        this.view = view;
    }

    @Override
    public void loadData(String orderId) {
        OrderManager.getInstance().getOrderDetail(orderId, new HttpCallBack() {
            @Override
            public void success(Object result) {
                try {
                    // Text that is not a JSON object fails here with JSONException. That failure
                    // is printed and passed to the view as an error.
                    JSONObject rObject = new JSONObject(result.toString());
                    // A new Gson is built for each reply rather than kept in a field.
                    Gson gson = new Gson();
                    // Gson reads the text back from the JSONObject, so it receives the object form
                    // that passed the check above.
                    OrderResult order = gson.fromJson(rObject.toString(), new TypeToken<OrderResult>() {
                    }.getType());
                    view.initData(order);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.error(e.getMessage());
                }
            }

            @Override
            public void error(String error) {
                view.error(error);
            }
        });
    }

}
