/*
 * Fetches one finance detail record and gives it to a BaseView. loadData picks the endpoint from
 * the FinanceType: DUE calls getPayData and parses a DueDetail, while any other value, null
 * included, calls getCollectData and parses an ArDetail. Both callbacks parse the reply the same
 * way and send a request error to view.error unchanged.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.ArDetail;
import com.fenleno.manager.entity.DueDetail;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.IFundPresenter;
import com.fenleno.manager.view.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public class IFundDetailImpl implements IFundPresenter {
    private BaseView view;

    public IFundDetailImpl(BaseView view) {
        this.view = view;
    }

    @Override
    public void loadData(final FinanceType fund, String orderId) {
        // Only DUE takes this branch. Comparing enums with == is enough because each constant has
        // a single instance, and a null fund falls through to the else branch.
        if (fund == FinanceType.DUE) {
            OrderManager.getInstance().getPayData(orderId, new HttpCallBack() {
                @Override
                public void success(Object result) {
                    try {
                        // Building a JSONObject first makes text that is not a JSON object fail
                        // with JSONException before Gson reads it. That failure is printed
                        // and passed to the view as an error.
                        JSONObject rObject = new JSONObject(result.toString());
                        Gson gson = new Gson();
                        DueDetail ardetail = gson.fromJson(rObject.toString(), new TypeToken<DueDetail>() {
                        }.getType());
                        // The same initData method receives a DueDetail here and an ArDetail in
                        // the other branch.
                        view.initData(ardetail);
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
        } else {
            // Receivable path: the same parsing steps as the DUE branch, but the reply becomes an
            // ArDetail.
            OrderManager.getInstance().getCollectData(orderId, new HttpCallBack() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject rObject = new JSONObject(result.toString());
                        Gson gson = new Gson();
                        ArDetail ardetail = gson.fromJson(rObject.toString(), new TypeToken<ArDetail>() {
                        }.getType());
                        view.initData(ardetail);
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
