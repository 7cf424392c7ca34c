/*
 * Presents goods lists and goods details to an IGoodsListView. The GoodsInfoEnum given at
 * construction decides which list endpoint loadData calls. Both list replies go through getResult,
 * which maps "rows" to GoodsListResponse for view.initData. loadDetail takes one of two routes:
 * with an agentId it fetches the agent's detail directly, and without one it first fetches a
 * "stuff" string from OrderService and then passes it into goodsDetail. Both detail routes end in
 * view.loadSkuDetail with the goods id and the parsed GoodsDetailResponse, and every failure goes
 * to view.error.
 */
package com.fenleno.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.GoodsDetailResponse;
import com.fenleno.manager.entity.GoodsInfoEnum;
import com.fenleno.manager.entity.GoodsListRequest;
import com.fenleno.manager.entity.GoodsListResponse;
import com.fenleno.manager.manager.CommonManager;
import com.fenleno.manager.presenter.IGoodsListPresenter;
import com.fenleno.manager.service.OrderService;
import com.fenleno.manager.util.NullUtils;
import com.fenleno.manager.view.IGoodsListView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IGoodsListImpl implements IGoodsListPresenter {
    /**
     * Shared by getResult and both detail callbacks. A Gson instance can be reused across calls.
     */
    private Gson gson = new Gson();
    /**
     * Fixed for this presenter's lifetime, it selects the list endpoint in loadData.
     */
    private GoodsInfoEnum type;
    private IGoodsListView view;

    public IGoodsListImpl(GoodsInfoEnum type, IGoodsListView view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void loadData(GoodsListRequest request, int page, int size) {
        // Only PURCHASE uses getGoodsList. Any other type, including null, loads the selling list
        // through getSellGoodsList.
        if (type == GoodsInfoEnum.PURCHASE) {
            CommonManager.getInstance().getGoodsList(request, page, size, new HttpCallBack() {
                @Override
                public void success(Object result) {
                    getResult(result);
                }

                @Override
                public void error(String error) {
                    view.error(error);
                }
            });
        } else {
            CommonManager.getInstance().getSellGoodsList(request, page, size, new HttpCallBack() {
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
    }

    @Override
    public void loadDetail(final String goodsId, final String agentId) {
        // NullUtils.isNull decides the route. An agentId it treats as present sends one request
        // for the agent's detail; otherwise the two-step chain below runs.
        if (!NullUtils.isNull(agentId)) {
            CommonManager.getInstance().goodsAgentDetail(goodsId, agentId, new HttpCallBack() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject rObject = new JSONObject(result.toString());
                        GoodsDetailResponse response = gson.fromJson(rObject.toString(), new TypeToken<GoodsDetailResponse>() {
                        }.getType());
                        // goodsId is captured from the method arguments and passed along, so the
                        // view gets the id together with its detail.
                        view.loadSkuDetail(goodsId, response);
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
            // Observable.just("") emits a single dummy item only to start the chain. flatMap
            // replaces it with the getStuff request, whose String result arrives in
            // HttpDisposable.success.
            Observable.just("")
                    .observeOn(Schedulers.io())
                    .flatMap(
                            new Function<String, ObservableSource<String>>() {

                                @Override
                                public ObservableSource<String> apply(String s) throws Exception {
                                    // The getStuff stream passes through DefaultTransformer before
                                    // its value reaches the subscriber below.
                                    return ApiClient.getInstance(OrderService.class)
                                            .getStuff()
                                            .compose(new DefaultTransformer<String>());
                                }
                            }).observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpDisposable<String>() {
                        @Override
                        public void success(String stuff) {
                            // The second request depends on the first: the stuff string from
                            // getStuff is its input, so goodsDetail cannot start until that value
                            // arrives.
                            CommonManager.getInstance().goodsDetail(goodsId, stuff, new HttpCallBack() {
                                @Override
                                public void success(Object result) {
                                    try {
                                        JSONObject rObject = new JSONObject(result.toString());
                                        GoodsDetailResponse response = gson.fromJson(rObject.toString(), new TypeToken<GoodsDetailResponse>() {
                                        }.getType());
                                        view.loadSkuDetail(goodsId, response);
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

                        @Override
                        public void error(String message) {
                            // A failure in the getStuff step ends the chain here, so goodsDetail
                            // is never called.
                            view.error(message);
                        }
                    });
        }
    }

    /**
     * Shared by both list endpoints. Maps "rows" to GoodsListResponse; a JSONException is
     * printed and passed to the view as an error.
     */
    private void getResult(Object result) {
        try {
            JSONObject rObject = new JSONObject(result.toString());
            JSONArray jsonArray = JsonUtil.getJSONArray(rObject, "rows");
            List<GoodsListResponse> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<GoodsListResponse>>() {
            }.getType());
            view.initData(list);
        } catch (JSONException e) {
            e.printStackTrace();
            view.error(e.getMessage());
        }
    }
}
