/*
 * Loads paged lists for an IOrderView, with loadData choosing the request by the runtime type of
 * its argument. An OrderRequest fetches sell orders and returns SellResponse rows through
 * loadSellOrderData. A FundRequest fetches finance records and, depending on its FinanceType,
 * returns ArResponse rows through updateData or DueResult rows through updateDueData. Each success
 * also hands back the requested page number. cancel cancels a sell order and reports the list
 * position. Request errors and JSONExceptions both end in view.error.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.ArResponse;
import com.fenleno.manager.entity.DueResult;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.manager.entity.FundRequest;
import com.fenleno.manager.entity.OrderRequest;
import com.fenleno.manager.entity.SellResponse;
import com.fenleno.manager.manager.OrderManager;
import com.fenleno.manager.presenter.IOrderPresenter;
import com.fenleno.manager.view.IOrderView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOrderlmpl implements IOrderPresenter {
    private String TAG = getClass().getSimpleName();
    /**
     * Shared by every parse in this presenter.
     */
    Gson gson = new Gson();


    private IOrderView view;

    public IOrderlmpl(IOrderView view) {
        this.view = view;
    }

    @Override
    public void loadData(Object obj) {
        // An argument that is neither an OrderRequest nor a FundRequest, null included, matches no
        // branch, so no request is made and the view is not called.
        if (obj instanceof OrderRequest) {//售货订单
            // The cast request is final so the anonymous callback can read its page when the reply
            // arrives.
            final OrderRequest request = (OrderRequest) obj;
            OrderManager.getInstance().getSellOrderList(request.getName(), request.getPage(), request.getSize(), request.getStatus(), new HttpCallBack() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject rObject = new JSONObject(result.toString());
                        JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
                        List<SellResponse> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<SellResponse>>() {
                        }.getType());
                        // The page comes from the request object, not the reply, so the view gets
                        // back exactly the page it asked for.
                        view.loadSellOrderData(request.getPage(), list);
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
        } else if (obj instanceof FundRequest) {//资金管理
            final FundRequest request = (FundRequest) obj;
            // All seven filter values, including the FinanceType, come from the request and are
            // sent unchanged.
            OrderManager.getInstance().collectList(request.getFund(), request.getName(), request.getPage(), request.getSize(), request.getStatus(), request.getStart(), request.getEnd(), new HttpCallBack() {
                @Override
                public void success(Object result) {
                    // Only RECEIVABLES parses ArResponse. Every other FinanceType, or a null one,
                    // is parsed as DueResult for updateDueData.
                    if (FinanceType.RECEIVABLES == request.getFund()) {
                        try {
                            JSONObject rObject = new JSONObject(result.toString());
                            JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
                            List<ArResponse> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<ArResponse>>() {
                            }.getType());
                            view.updateData(request.getPage(), list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.error(e.getMessage());
                        }
                    } else {
                        try {
                            JSONObject rObject = new JSONObject(result.toString());
                            JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
                            List<DueResult> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<DueResult>>() {
                            }.getType());
                            view.updateDueData(request.getPage(), list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.error(e.getMessage());
                        }
                    }
                }

                @Override
                public void error(String error) {
                    view.error(error);
                }
            });
        }
    }


    @Override
    public void cancel(final int position, String orderId) {
        OrderManager.getInstance().cancelSell(orderId, new HttpCallBack() {
            @Override
            public void success(Object result) {
                // The reply body is ignored; any success passes the position to view.cancel.
                view.cancel(position);
            }

            @Override
            public void error(String error) {
                view.error(error);
            }
        });
    }
}
