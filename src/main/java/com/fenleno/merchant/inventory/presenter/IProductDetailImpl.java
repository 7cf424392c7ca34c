/*
 * Loads one shipment's details for the detail screen. It asks OrderManager for the shipment, turns
 * the returned object into an OrderDetatil with Gson, and hands either that object or the error
 * text to the view.
 */
package com.fenleno.merchant.inventory.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.inventory.callBack.HttpCallBack;
import com.fenleno.merchant.inventory.entity.OrderDetatil;
import com.fenleno.merchant.inventory.manager.OrderManager;
import com.fenleno.merchant.inventory.view.IProductDetailView;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class IProductDetailImpl implements IProductDetailPresenter {

    private IProductDetailView view;

    public IProductDetailImpl(IProductDetailView view) {
        this.view = view;
    }

    @Override
    public void loadData(String shipmentId) {
        OrderManager.getInstance().getShipmentDetail(shipmentId, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // The result is parsed as a JSON object and turned back into a string, so Gson
                // reads the whole response body; there is no "rows" unwrapping here, unlike the
                // list screens.
                JSONObject jsonO = JsonUtil.getJSONObject(result.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<OrderDetatil>() {}.getType();
                OrderDetatil orderDetatil = gson.fromJson(jsonO.toString(), type);
                view.initData(orderDetatil);
            }

            @Override
            public void error(String error) {
                view.initDataError(error);
            }
        });
    }
}
