/*
 * Declares the Retrofit endpoints for shop and goods browsing and click counting, shop profile and
 * qualification edits, statement review, distribution sheets, work-order receipts, sales figures
 * and write-offs. Each relative path joins one of three prefix constants with an endpoint. The
 * exceptions are chooseclassify and choosebrand, which hard-code joins-sales/v1/, a different
 * prefix from the sales constant. Lookups mostly return Observable<Response<Result<String>>>,
 * which send once the caller subscribes. Most writes return a Call that runs only when executed or
 * enqueued; the three distribution-sheet PUTs are the exception and return Observables.
 */
package com.fenleno.jicaolibrary.network.interfaces;

import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.AddGoodsRequest;
import com.fenleno.jicaolibrary.network.entity.AddqualifyRequest;
import com.fenleno.jicaolibrary.network.entity.DeliveryIdRequest;
import com.fenleno.jicaolibrary.network.entity.UpdataGoodsinfo;
import com.fenleno.jicaolibrary.network.entity.UpdataStoreinfoRequest;
import com.fenleno.jicaolibrary.network.entity.WriteOffRequest;

import io.reactivex.Observable;

import java.util.HashMap;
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

public interface MerchantApiService {
    /**
     * Prefix for most endpoints here, covering app_shop, app_shop_goods, app_check, app_qualify,
     * distributionSheet, supplyList and accountBalance. For example, "s1" passed to store_click
     * yields joins-sales-cloud/v1/app_shop/click/s1. getgoodsinfo and getGoodsInfo differ only in
     * letter case: the first GETs app_shop_goods with a query map, while the second puts the shop
     * id in the path of app_shop_goods/list/{shopId} and adds a query map. goodsclickStatistics
     * and getclickStatistics take count as a primitive int, so it is always sent.
     */
    String sales = "joins-sales-cloud/v1/";
    /**
     * Shared with the work-order endpoints findCategoryList, getreceiptList, getreceiptinfo,
     * receipts and getSerivceItemList. getreceiptList passes its whole filter through a query map.
     */
    String work = "joins-work/v1/";
    /**
     * Prefix for the app_sell endpoints getcomputeSell, gettodaySell, getsellAddress and
     * getsellAddressList. Only getcomputeSell returns a Call; the other three return Observables.
     */
    String invoice = "joins-invoice-system/v1/";

    /**
     * 增加点击量
     */
    @GET(sales + "app_shop/click/{shopId}")
    Observable<Response<Result<String>>> store_click(@Path("shopId") String id);

    /**
     * 条件选择货品
     *
     * @param params
     */
    @GET(sales + "app_shop_goods")
    Observable<Response<Result<String>>> getgoodsinfo(@QueryMap HashMap<String, Object> params);

    /**
     * 获取商户信息
     */
    @GET(sales + "app_shop/preview")
    Observable<Response<Result<String>>> findstoreinfo();

    /**
     * 获取商户列表
     *
     * @param params
     */
    @GET(sales + "app_shop/list")
    Observable<Response<Result<String>>> getStoreList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取商品列表
     */
    @GET(sales + "app_shop_goods/list/{shopId}")
    Observable<Response<Result<String>>> getGoodsInfo(@Path("shopId") String id, @QueryMap HashMap<String, Object> params);

    /**
     * Sends both ids as query parameters on a fixed path. For example, goodsId "g1" and shopId
     * "s1" request joins-sales-cloud/v1/app_shop_goods/goodsDetail?goodsId=g1&shopId=s1. If either
     * value is null, that parameter is simply left out.
     */
    @GET(sales + "app_shop_goods/goodsDetail")
    Observable<Response<Result<String>>> getGoodSku(@Query("goodsId") String goodsId, @Query("shopId") String shopId);

    /**
     * 根据id获取商品详细信息
     *
     * @param params
     */
    @GET(sales + "app_shop_goods/detail")
    Observable<Response<Result<String>>> getGoodDetail(@QueryMap HashMap<String, Object> params);

    /**
     * 获取sku的库存
     */
    @GET(sales+"app_shop_goods/stockGoodsDetail")
    Observable<Response<Result<String>>> getSkuInventory(@Query("goodsId") String goodsId);

    /**
     * 商品点击量
     *
     * @param count
     */
    @GET(sales + "app_shop_goods/clickStatistics")
    Observable<Response<Result<String>>> goodsclickStatistics(@Query("count") int count);

    /**
     * 增加商品点击量
     *
     * @param id
     */
    @GET(sales + "app_shop_goods/click/{goodsId}")
    Observable<Response<Result<String>>> addgoodsclick(@Path("goodsId") String id);

    /**
     * 修改商户信息
     *
     * @param updataStoreinfo
     */
    @PUT(sales + "app_shop/edit")
    Call<Result<String>> updatastoreinfo(@Body UpdataStoreinfoRequest updataStoreinfo);

    /**
     * 获取对账单列表
     *
     * @param params
     */
    @GET(sales + "app_check/list")
    Observable<Response<Result<String>>> getstatementlist(@QueryMap HashMap<String, Object> params);

    /**
     * 获取对账单列表
     *
     * @param startCheckTime
     * @param endCheckTime
     */
    @GET(sales + "app_check/list")
    Observable<Response<Result<String>>> getstatementlistbytime(@Query("startCheckTime") String startCheckTime, @Query("endCheckTime") String endCheckTime);

    /**
     * 退回对账单
     *
     * @param id
     * @param returnReason
     */
    @GET(sales + "app_check/sendBack/{id}")
    Call<Result<String>> returnReason(@Path("id") String id, @Query("returnReason") String returnReason);


    /**
     * 确认对账单状态
     *
     * @param id
     */
    @GET(sales + "app_check/confirm/{id}")
    Call<Result<String>> confirmstatement(@Path("id") String id);

    /**
     * 获取对账单详情
     *
     * @param id
     */
    @GET(sales + "app_check/findCheck/{id}")
    Observable<Response<Result<String>>> getstatementDetail(@Path("id") String id);

    /**
     * 获取类目列表
     */
    @GET(work + "workOrder/findCategoryList")
    Observable<Response<Result<String>>> findCategoryList();

    /**
     * 获取配货单列表
     * @param params
     */
    @GET(sales+"distributionSheet/findDistributionSheet")
    Observable<Response<Result<String>>> findDistributionSheet(@QueryMap Map<String, Object> params);

    /**
     * 获取配货单详情
     * @param qrId
     */
    @GET(sales +"distributionSheet/findDistributionSheetDetail/{id}")
    Observable<Response<Result<String>>> findDistributionSheetDetail(@Path("id") String qrId);

    /**
     * 配货单配货
     * @param params
     */
    @PUT(sales +"distributionSheet/setOut")
    Observable<Response<Result<String>>> distributionSheetSetOut(@Body DeliveryIdRequest params);

    /**
     * 配货单送达
     */
    @PUT(sales+"distributionSheet/arrive")
    Observable<Response<Result<String>>> distributionSheetArrive(@Body DeliveryIdRequest params);

    /**
     * 配货单接受
     */
    @PUT(sales+"distributionSheet/receipt")
    Observable<Response<Result<String>>> distributionSheetReceipt(@Body DeliveryIdRequest params);
    /**
     * 添加商品(post)
     *
     * @param addGoodsRequest
     */
    @POST(sales + "app_shop_goods/add")
    Call<Result<String>> addgoodsinfo(@Body AddGoodsRequest addGoodsRequest);

    /**
     * 查询经营资质
     *
     * @param params
     */
    @GET(sales + "app_qualify")
    Call<Result<String>> getqualify(@QueryMap Map<String, Object> params);

    /**
     * 编辑商品
     */
    @PUT(sales + "app_shop_goods/edit")
    Call<Result<String>> editshop_goods(@Body UpdataGoodsinfo updataGoodsinfo);

    /**
     * 增加资质
     */
    @POST(sales + "app_qualify")
    Call<Result<String>> addqualify(@Body AddqualifyRequest addqualifyRequest);

    /**
     * 删除资质
     *
     * @param qualifyId
     */
    @DELETE(sales + "app_qualify/{id}")
    Call<Result<String>> deleteaptitude(@Path("id") String qualifyId);

    /**
     * 分类选择
     *
     * @param superiorId
     */
    @GET("joins-sales/v1/classify/choose")
    Observable<Response<Result<String>>> chooseclassify(@Query("superiorId") String superiorId);

    /**
     * 品牌选择
     */
    @GET("joins-sales/v1/brand/choose")
    Observable<Response<Result<String>>> choosebrand();

    /**
     * 获取实时算件
     */
    @GET(invoice + "app_sell/computeSell")
    Call<Result<String>> getcomputeSell();

    /**
     * 获取今天和昨天点击量
     *
     * @param count
     */
    @GET(sales + "app_shop/clickStatistics")
    Observable<Response<Result<String>>> getclickStatistics(@Query("count") int count);

    /**
     * 获取今日销售量
     */
    @GET(invoice + "app_sell/todaySell")
    Observable<Response<Result<String>>> gettodaySell();

    /**
     * 获取销售地址
     *
     * @param mobile
     */
    @GET(invoice + "app_sell/sellAddress")
    Observable<Response<Result<String>>> getsellAddress(@Query("mobile") String mobile);

    /**
     * 获取工单列表
     */
    @GET(work + "receipt")
    Observable<Response<Result<String>>> getreceiptList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取已领取服务单
     */
    @GET(work + "receipt/{id}")
    Observable<Response<Result<String>>> getreceiptinfo(@Path("id") String id);

    /**
     * 认领领取服务单
     */
    @POST(work + "receipt/{id}")
    Call<Result<String>> receipts(@Path("id") String id);

    /**
     * 获取服务单项目
     */
    @GET(work + "app-item")
    Observable<Response<Result<String>>> getSerivceItemList();

    /**
     * 获取地址
     */
    @GET(invoice + "app_sell/sellAddressList")
    Observable<Response<Result<String>>> getsellAddressList(@QueryMap HashMap<String, Object> params);

    /**
     * 核销订单
     *
     * @param params
     */
    @PUT(sales + "supplyList/writeOff")
    Call<Result<Object>> writeOff(@Body WriteOffRequest params);

    /**
     * 核销记录
     *
     * @param params page, size
     */
    @GET(sales + "supplyList/writeOffList")
    Observable<Response<Result<String>>> getWriteOffList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取总金额
     *
     * @param id
     */
    @GET(sales + "accountBalance/calculatedBalance/{shopId}")
    Call<Result<String>> getzongmoneys(@Path("shopId") String id);

}
