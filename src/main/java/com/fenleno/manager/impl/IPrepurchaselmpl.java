/*
 * Loads a page of purchase records for a BaseView. loadData sends the name filter, page, size and
 * a start and end bound to OrderManager.buyList, then maps the reply's "rows" array to
 * PurchaseResult and passes the list to view.initData.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.PurchaseResult;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.IPrepurchasePresenter;
import com.fenleno.manager.view.BaseView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IPrepurchaselmpl implements IPrepurchasePresenter {
    private String TAG = getClass().getSimpleName();
    /**
     * Package-private Gson reused for every reply this presenter parses.
     */
    Gson gson = new Gson();


    private BaseView view;

    public IPrepurchaselmpl(BaseView view) {
        this.view = view;
    }

    @Override
    public void loadData(String name, int page, int size, String start, String end) {
        // start and end are forwarded as strings with no parsing here, so their format is whatever
        // buyList accepts.
        OrderManager.getInstance().buyList(name, page, size, start, end, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // Rows map to PurchaseResult. A JSONException is printed and passed to the view
                // as an error.
                try {
                    JSONObject rObject = new JSONObject(result.toString());
                    JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
                    List<PurchaseResult> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<PurchaseResult>>() {
                    }.getType());
                    view.initData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.error(e.getMessage());
                }
            }

            @Override
            public void error(String error) {
                // A request error is forwarded as it is, without a prefix.
                view.error(error);
            }
        });
    }
}
