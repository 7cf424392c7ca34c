/*
 * Loads one page of list data for a view. loadData sends the keyword, page and size to
 * OrderManager.exitList. A successful reply goes to getResult, which turns the "rows" array into
 * CallbakResult items for view.initData, and a request error goes to view.error unchanged.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.CallbakResult;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.ICallbackPresenter;
import com.fenleno.manager.view.ICallbackView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICallbackImpl implements ICallbackPresenter {
    /**
     * One Gson instance serves every reply this presenter parses.
     */
    Gson gson = new Gson();
    private ICallbackView view;

    public ICallbackImpl(ICallbackView view) {
        this.view = view;
    }

    @Override
    public void loadData(String keyword, int page, int size) {
        // The request is asynchronous, so loadData returns at once and the view hears back only
        // through initData or error.
        OrderManager.getInstance().exitList(keyword, page, size, new HttpCallBack() {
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
     * Maps the "rows" array of the response object to CallbakResult items. A JSONException is
     * printed and reported to the view through error.
     */
    private void getResult(Object result) {
        try {
            JSONObject rObject = new JSONObject(result.toString());
            JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
            // The anonymous TypeToken subclass keeps the generic List<CallbakResult> type, which a
            // plain class literal would lose to erasure.
            List<CallbakResult> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<CallbakResult>>() {
            }.getType());
            view.initData(list);
        } catch (JSONException e) {
            e.printStackTrace();
            view.error(e.getMessage());
        }
    }
}
