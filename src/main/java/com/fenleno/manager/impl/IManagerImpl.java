/*
 * Presents inventory lists to an IGoodsView through the IGoodsListPresenter interface. loadData
 * takes the name and the two classify ids from the request and sends them with page and size to
 * InventoryManager.getInventoryList. getResult then maps the "rows" array to InventoryResult for
 * view.initData, and a request error goes to view.error unchanged.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.GoodsListRequest;
import com.fenleno.manager.entity.InventoryResult;
import com.fenleno.manager.manager.InventoryManager;
import com.fenleno.manager.presenter.IGoodsListPresenter;
import com.fenleno.manager.view.IGoodsView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IManagerImpl implements IGoodsListPresenter {
    private Gson gson = new Gson();
    private IGoodsView view;

    public IManagerImpl(IGoodsView view) {
        this.view = view;
    }

    @Override
    public void loadData(GoodsListRequest request, int page, int size) {
        // request must be non-null, since three of its getters are read before the request starts.
        InventoryManager.getInstance().getInventoryList(request.getName(), request.getFirstClassifyId(), request.getSecondClassifyId(), page, size, new HttpCallBack() {
            @Override
            public void success(Object result) {
                getResult(result);
            }

            @Override
            public void error(String error) {
                view.error(error);
            }
        });

    }

    /**
     * Maps "rows" to InventoryResult. On JSONException the stack trace is printed and the view
     * gets the error.
     */
    private void getResult(Object result) {
        try {
            JSONObject rObject = new JSONObject(result.toString());
            JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
            // TypeToken keeps the List<InventoryResult> element type, which Gson needs in order to
            // build InventoryResult objects rather than generic maps.
            List<InventoryResult> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<InventoryResult>>() {
            }.getType());
            view.initData(list);
        } catch (JSONException e) {
            e.printStackTrace();
            view.error(e.getMessage());
        }
    }

    @Override
    public void loadDetail(String goodsId, String agentId) {

    }

}
