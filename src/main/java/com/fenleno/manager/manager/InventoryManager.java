/*
 * Runs inventory, SKU and receipt requests and reports each outcome to an HttpCallBack. Most
 * methods build a stream from a service, compose DefaultTransformer and subscribe with this
 * class's own getSubscribe adapter; the class needs its own adapter because it does not extend
 * BaseManager. addStock instead enqueues a Retrofit Call and checks both the HTTP status and the
 * body's code itself.
 */
package com.fenleno.manager.manager;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.ShopGoodsRequest;
import com.fenleno.manager.service.CommonService;
import com.fenleno.manager.service.InventoryService;
import com.fenleno.manager.service.SellService;
import com.fenleno.manager.util.NullUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryManager {

    private static InventoryManager instance;

    private InventoryManager() {
    }

    /**
     * Creates the single instance lazily on the first request and returns that same object on
     * every later call.
     */
    public static InventoryManager getInstance() {
        if (instance == null)
            instance = new InventoryManager();
        return instance;
    }


    /**
     * 获取库存列表
     *
     * @param shopId
     * @param keyword
     * @param type
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void getInventoryList(String shopId, String keyword, String type, int page, int pageSize, HttpCallBack callBack) {
        ApiClient.getInstance(CommonService.class).getInventoryList(shopId, keyword, type, page, pageSize)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * The outcome takes one of four paths. A 2xx response whose body code is 200 passes the body's
     * data to success. A 2xx with any other code reports the server message after a fixed failure
     * prefix. A non-2xx status reports the HTTP status message. A transport or conversion failure
     * reaches onFailure and reports the exception message. A null callBack silences all four
     * paths.
     */
    public void addStock(ShopGoodsRequest shopGoodsRequest, HttpCallBack callBack) {
        ApiClient.getInstance(InventoryService.class).addStock(shopGoodsRequest)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            if (callBack != null) {
                                if (response.body().getCode() == 200) {
                                    callBack.success(response.body().getData());
                                } else {
                                    callBack.error("提交失败:" + response.body().getMessage());
                                }
                            }
                        } else {
                            if (callBack != null) {
                                callBack.error(response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        if (callBack != null) {
                            callBack.error(t.getMessage());
                        }
                    }
                });
    }

    /**
     * This overload sends both the SKU id and the shop id to InventoryService.getSku. The
     * single-argument overload below calls getSkuDetail with a SKU code instead.
     */
    public void getSku(String skuId,String shopId, HttpCallBack callBack) {
        ApiClient.getInstance(InventoryService.class).getSku(skuId, shopId)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void getSku(String skuCode, HttpCallBack callBack) {
        ApiClient.getInstance(InventoryService.class).getSkuDetail(skuCode)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * Goes through SellService rather than InventoryService, with a sell id. OrderManager.receipt
     * uses OrderService with a purchase id.
     */
    public void receipt(String sellId, HttpCallBack callBack) {
        ApiClient.getInstance(SellService.class).receipt(sellId)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }


    /**
     * Behaves like BaseManager.getSubscribe: it forwards the emitted object or the error message
     * and does nothing when the callback is null.
     */
    private HttpDisposable getSubscribe(final HttpCallBack callback) {
        return new HttpDisposable<Object>() {
            @Override
            public void success(Object object) {
                if (!NullUtils.isNull(callback))
                    callback.success(object);
            }

            @Override
            public void error(String message) {
                if (!NullUtils.isNull(callback))
                    callback.error(message);
            }
        };
    }
}
