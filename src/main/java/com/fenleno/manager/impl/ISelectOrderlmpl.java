/*
 * Loads order lists for an order-selection view, choosing the endpoint from a type string.
 * "SELL_ORDER" calls callbackPurchaseList with the status fixed to "FINISH" and delivers
 * SellResponse rows through loadSellOrderData. "PURCHASE_ORDER" calls callbackPurchaseLists and
 * delivers PurchaseResult rows through loadPurchaseData. Parse failures and request errors both
 * reach view.error.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.PurchaseResult;
import com.fenleno.manager.entity.SellResponse;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.ISelectOrderPresenter;
import com.fenleno.manager.view.ISelectOrderiew;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ISelectOrderlmpl implements ISelectOrderPresenter {

    private  Gson gson=new Gson();

    private ISelectOrderiew view;

    public ISelectOrderlmpl(ISelectOrderiew view) {
        this.view = view;
    }

    @Override
    public void loadData(String name, String type, int page, int size) {
        // The constant comes first in equals, so a null type just fails the check. A type matching
        // neither value sends no request and calls no view method.
        if ("SELL_ORDER".equals(type)){
            // This branch always sends "FINISH" as the status, and the caller has no parameter to
            // change it.
            OrderManager.getInstance().callbackPurchaseList(name, page, size, "FINISH", new HttpCallBack() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject rObject = new JSONObject(result.toString());
                        JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
                        List<SellResponse> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<SellResponse>>() {
                        }.getType());
                        // Unlike the order list presenter, no page number goes back with the rows,
                        // so the view gets only the list.
                        view.loadSellOrderData(list);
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
        }else if ("PURCHASE_ORDER".equals(type)){
            OrderManager.getInstance().callbackPurchaseLists(name, page, size,new HttpCallBack(){
                @Override
                public void success(Object result) {
                    try {
                        JSONObject rObject = new JSONObject(result.toString());
                        JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
                        List<PurchaseResult> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<PurchaseResult>>() {
                        }.getType());
                        view.loadPurchaseData(list);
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
}
