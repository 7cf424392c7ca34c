/*
 * Declares the Retrofit endpoints for product and coupon listings, the shopping cart, order
 * creation, preview, payment, tracking and receipt confirmation, share records, code images,
 * coupon scanning, and one supply-list QR call. Each relative path joins the product or salesCloud
 * prefix with an endpoint, except getqrlist, which writes joins-product/v1/ out literally.
 * Observable methods send when subscribed, and Call methods send on execute or enqueue.
 */
package com.fenleno.jicaolibrary.network.interfaces;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.jicaolibrary.entity.sell.Coupon;
import com.fenleno.jicaolibrary.entity.sell.SellOrder;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.AddCar;
import com.fenleno.jicaolibrary.network.entity.SellOrderRequest;
import com.fenleno.jicaolibrary.network.entity.WxCode;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Three methods POST app_product/previewOrder. previewOrderER and previewOrders both send a
 * List<SellOrder>, as a Call and an Observable respectively. previewOrder sends a String body,
 * whose encoding depends on the converter configured for Retrofit. The confirmReceipt pair embed a
 * fixed query in the path template, so orderId "9" yields joins-product/v1/app_order/9?flag=APEX
 * or ?flag=CHILD with no extra argument. app-coupon-detail is read by getcouponlist via GET and
 * written by scanCode via POST.
 */
public interface SellApiService {
    /**
     * Used by every endpoint here except generateQRCodeByOrderId. The cart uses
     * app_product/trolley for the GET list and POST add, and trolley/{ids} for DELETE, where ids
     * is one string placed in a single path segment.
     */
    String product = "joins-product/v1/";
    /**
     * Only generateQRCodeByOrderId uses this prefix. It reaches the supplyList endpoints that
     * MerchantApiService also calls through its sales constant, which holds the same value.
     */
    String salesCloud = "joins-sales-cloud/v1/";

    /**
     * 获取全部优惠券
     */
    @GET("joins-product/v1/app-coupon/all")
    Observable<Response<Result<String>>> getqrlist(@QueryMap Map<String, Object> params);

    /**
     * 获取商品列表
     */
    @GET(product + "app_product/list")
    Observable<Response<Result<String>>> getproductlist(@QueryMap Map<String, Object> params);

    /**
     * 商品详情
     */
    @GET(product + "app_product/findGoodsSkuByGoodsId/{id}")
    Observable<Response<Result<String>>> findGoodsSkuByGoodsId(@Path("id") String id, @Query("clientType") String clientType);

    /**
     * 商品详情
     */
    @GET(product + "app_product/findProduct/{id}")
    Observable<Response<Result<String>>> getproductdetail(@Path("id") String id, @QueryMap Map<String, Object> clientType);

    /**
     * 电子优惠券
     */
    @GET(product + "app-coupon-detail")
    Observable<Response<Result<String>>> getcouponlist(@QueryMap Map<String, Object> params);

    /**
     * 加入购物车
     */
    @POST(product + "app_product/trolley")
    Call<Result> addshopCar(@Body AddCar params);

    /**
     * 获取全部订单
     *
     * @param params
     */
    @GET(product + "app_order")
    Observable<Response<Result<String>>> getSellOrderList(@QueryMap Map<String, Object> params);

    /**
     * 订单详情
     *
     * @param orderId
     */
    @GET(product + "app_order/{orderId}")
    Observable<Response<Result<String>>> getSellOrderDetail(@Path("orderId") String orderId);

    /**
     * 获取微信支付code
     *
     * @param params
     */
    @GET(product + "app_order/wx_pay")
    Call<Result<PayOrder>> payOrder(@QueryMap Map<String, Object> params);

    /**
     * 点击确认领取APEX
     *
     * @param orderId
     */
    @PUT(product + "app_order/{orderId}?flag=APEX")
    Call<Result> confirmReceipt(@Path("orderId") String orderId);

    /**
     * 点击确认领取CHILD
     *
     * @param orderId
     */
    @PUT(product + "app_order/{orderId}?flag=CHILD")
    Call<Result> confirmReceiptOne(@Path("orderId") String orderId);

    /**
     * 获取物流信息
     *
     * @param orderId
     */
    @GET(product + "app_order/express/{orderId}")
    Observable<Response<Result<String>>> getSellLogistics(@Path("orderId") String orderId);

    /**
     * 获取购物车列表
     */
    @GET(product + "app_product/trolley")
    Observable<Response<Result<String>>> getShopCarGoodlist();

    /**
     * 删除购物车
     *
     * @param ids
     */
    @DELETE(product + "app_product/trolley/{ids}")
    Call<Result<String>> deleteshopCar(@Path("ids") String ids);

    /**
     * 创建订单
     *
     * @param params
     */
    @POST(product + "app_order")
    Observable<Response<Result<Object>>> createOrder(@Body SellOrderRequest params);

    /**
     * 获取分享产品列表
     *
     * @param params
     */
    @GET(product + "app_place/goodsList")
    Observable<Response<Result<String>>> getShareProductlist(@QueryMap Map<String, Object> params);


    /**
     * 获取分享产品详情
     *
     * @param productId
     */
    @GET(product + "app_place/findProduct/{id}")
    Observable<Response<Result<String>>> getShareProductdetail(@Path("id") String productId);

    /**
     * 获取分享记录列表
     *
     * @param page
     * @param size
     */
    @GET(product + "app_place/placeList")
    Observable<Response<Result<String>>> getRecordList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取分享记录汇总数据
     */
    @GET(product + "app_place/findPlaceCollect")
    Call<Result<String>> getRecordInfos();

    /**
     * 分享订单再次购买
     */
    @POST(product + "app_product/previewOrder")
    Call<Result> previewOrderER(@Body List<SellOrder> params);

    /**
     * 确认订单
     *
     * @param params
     */
    @POST(product + "app_product/previewOrder")
    Observable<Response<Result<Object>>> previewOrders(@Body List<SellOrder> params);

    /**
     * 确认订单
     *
     * @param params
     */
    @POST(product + "app_product/previewOrder")
    Observable<Response<Result<Object>>> previewOrder(@Body String params);

    /**
     * 获取微信二位码
     */
    @POST(product + "app_product/getMiniProgramCodeImage")
    Call<Result> getWxCode(@Body WxCode params);

    /**
     * 扫码
     */
    @POST(product + "app-coupon-detail")
    Call<Result> scanCode(@Body Coupon params);

    /**
     * 供货单二位码
     *
     * @param id
     */
    @GET(salesCloud + "supplyList/generateQRCodeByOrderId/{orderId}")
    Observable<Response<Result<String>>> generateQRCodeByOrderId(@Path("orderId") String id);
}
