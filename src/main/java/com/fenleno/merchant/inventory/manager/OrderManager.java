/*
 * Process-wide entry point for the inventory app's order and stock HTTP requests. Each public
 * method builds a request through ApiClient's OrderService, runs it through a DefaultTransformer,
 * and subscribes an HttpDisposable made by getSubscribe, which passes the outcome to the caller's
 * HttpCallBack. No request state is kept between calls, so the single instance can be shared by
 * all presenters and calls may come in any order.
 */
package com.fenleno.merchant.inventory.manager;

import com.fenleno.im.utils.NullUtils;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.merchant.inventory.callBack.HttpCallBack;
import com.fenleno.merchant.inventory.service.OrderService;

public class OrderManager {

    private OrderManager(){}

    /**
     * The holder class is loaded on the first call, so the instance is created lazily, and the
     * JVM's class initialization makes that creation thread-safe.
     */
    public static OrderManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance{
        private static final OrderManager INSTANCE = new OrderManager();
    }

    public void getStore(final HttpCallBack callBack){
        ApiClient.getInstance(OrderService.class)
                .getStore()
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * Wraps the callback so success passes the raw result object through unchanged and error
     * passes the message string; a null callback is allowed and simply drops the outcome.
     */
    private HttpDisposable getSubscribe(final HttpCallBack callBack){
        HttpDisposable disposable = new HttpDisposable<Object>() {

            @Override
            public void success(Object result) {
                if (!NullUtils.isNull(callBack)) {
                    callBack.success(result);
                }
            }

            @Override
            public void error(String error) {
                if (!NullUtils.isNull(callBack)) {
                    callBack.error(error);
                }
            }
        };
        return disposable;
    }

    /**
     * 获取库存，每页10条
     * @param companyCode   公司code
     * @param tradeId   搜索关键字
     * @param pageNo    页码
     * @param callBack  CALLBACK
     */
    public void getStoreDetail(String companyCode, String tradeId,int pageNo, final HttpCallBack callBack){
        ApiClient.getInstance(OrderService.class)
                .getStoreDetail(companyCode,tradeId, pageNo, 10)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * 按时间段获取出货单，每页5条
     * @param startTime long
     * @param endTime long
     * @param pageNo 页码
     * @param callBack HTTPCALLBACK
     */
    public void getShoreTime(long startTime, long endTime, int pageNo, final HttpCallBack callBack){
        // Unlike getShore, this overload of getShipment filters by the start and end times and
        // asks for 5 rows per page.
        ApiClient.getInstance(OrderService.class)
                .getShipment(startTime,endTime, pageNo, 5)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * 获取出货单
     * @param pageNo int
     * @param shipmentStatus 出货状态
     * @param callBack HTTPCALLBACK
     */
    public void getShore(int pageNo, int shipmentStatus, final HttpCallBack callBack){
        // Only the page number and the status are sent here; no page size is passed from this
        // method.
        ApiClient.getInstance(OrderService.class)
                .getShipment(pageNo, shipmentStatus)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }

    /**
     * 获取出货单详情
     * @param tradeId
     * @param callBack
     */
    public void getShipmentDetail(String tradeId,final HttpCallBack callBack){
        ApiClient.getInstance(OrderService.class)
                .getShipmentDetail(tradeId)
                .compose(new DefaultTransformer<>())
                .subscribe(getSubscribe(callBack));
    }
}
