/*
 * Issues goods, sale, category and brand requests through the CommonService client and routes each
 * result to an HttpCallBack. Every call is fire-and-forget. The service method builds the request,
 * a transformer is composed onto it, and subscribing with a BaseManager adapter starts it and
 * forwards success or error. The query calls pair DefaultTransformer with getSubscribe. addSell
 * pairs SchedulerTransformer with getVoid, which unwraps the data from a full Response.
 */
package com.fenleno.manager.manager;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.SchedulerTransformer;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.entity.GoodsListRequest;
import com.fenleno.manager.entity.SellRequest;
import com.fenleno.manager.service.CommonService;

import java.math.BigDecimal;

public class CommonManager extends BaseManager {

    private static CommonManager instance;

    private CommonManager() {
    }

    /**
     * Builds the single instance on the first call and returns that same object afterwards. The
     * private constructor makes this the only way to obtain one.
     */
    public static CommonManager getInstance() {
        if (instance == null) {
            instance = new CommonManager();
        }
        return instance;
    }

    /**
     * 获取商品列表
     *
     * @param shopId
     * @param keyword
     * @param type
     * @param callBack
     */
    public void getGoodsList(String shopId, String keyword, String type, HttpCallBack callBack) {
        ApiClient.getInstance(CommonService.class).getGoodsList(shopId, keyword, type)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void getGoodsList(GoodsListRequest request, int page, int pagesize, HttpCallBack callBack) {
        ApiClient.getInstance(CommonService.class).getGoodsList(request, page, pagesize)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void getSellGoodsList(GoodsListRequest request, int page, int pagesize, HttpCallBack callBack) {
        ApiClient.getInstance(CommonService.class).getSellGoodsList(request, page, pagesize)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * Mutates the caller's SellRequest before sending it. A null advance or coupon amount is
     * replaced with zero, so a request that sets neither goes out with both amounts as 0 rather
     * than null. Values the caller already set are left as they are. The reply is unwrapped by
     * getVoid, so callBack.success receives the data field of the response body rather than the
     * whole Response.
     */
    public void addSell(SellRequest sellRequest, HttpCallBack callBack) {
        if (sellRequest.getAdvanceMoney() == null) {
            sellRequest.setAdvanceMoney(new BigDecimal(0));
        }
        if (sellRequest.getCouponMoney() == null) {
            sellRequest.setCouponMoney(new BigDecimal(0));
        }
        ApiClient.getInstance(CommonService.class).addSell(sellRequest)
                .compose(new SchedulerTransformer<>())
                .subscribe(getVoid(callBack));
    }

    /**
     * 商品详情
     *
     * @param spuId
     * @param skuId
     * @param callBack
     */
    public void goodsDetail(String spuId, String skuId, HttpCallBack callBack) {
        ApiClient.getInstance(CommonService.class).goodsDetail(spuId, skuId)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * 子经销商 商品详情
     *
     * @param subLogisParentId
     * @param skuId
     * @param callBack
     */
    public void goodsAgentDetail(String subLogisParentId, String skuId, HttpCallBack callBack) {
        ApiClient.getInstance(CommonService.class).goodsAgentDetail(subLogisParentId, skuId)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void getType(String parentId, HttpCallBack callBack) {
        ApiClient.getInstance(CommonService.class).getType(parentId)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    public void getBrands(HttpCallBack callBack) {
        ApiClient.getInstance(CommonService.class).getBrands().compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }
}
