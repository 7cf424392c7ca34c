/*
 * Declares Retrofit endpoints for shop goods stock, dealer and agent goods lists and details,
 * category and brand choices, and creating a sale. Each method returns a cold Observable that
 * sends the request on subscription and wraps the Result body in Response, so the HTTP status is
 * visible. Paths are relative and resolve against the base URL of the Retrofit instance that
 * creates the service.
 */
package com.fenleno.manager.service;

import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.manager.entity.GoodsListRequest;
import com.fenleno.manager.entity.SellRequest;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getGoodsList is overloaded: the three-argument form sends a GET with filters to sellGoodsList,
 * while the form taking a GoodsListRequest body plus page and size POSTs to agentGoodsList.
 * getSellGoodsList POSTs to the same sellGoodsList path as that GET. goodsAgentDetail and
 * goodsDetail both take a goods id but send the second id as agentId or dealerId respectively.
 */
public interface CommonService {
    /**
     * Path prefix joined into the getType and getBrands URLs; as an interface field it is
     * implicitly public static final, which makes it a compile-time constant usable in annotation
     * values.
     */
    String product = "joins-sales/v1/";

    /**
     * 商品列表
     **/
    @GET("joins-sales-cloud/v1/app_shop_goods_stock/list")
    Observable<Response<Result<String>>> getInventoryList(@Query("name") String name,
                                                          @Query("firstClassifyId") String firstClassifyId,
                                                          @Query("secondClassifyId") String secondClassifyId,
                                                          @Query("page") int page,
                                                          @Query("size") int size);

    /**
     * 经销商品列表
     **/
    @GET("joins-sales-cloud/v1/app_shop_goods/sellGoodsList")
    Observable<Response<Result<String>>> getGoodsList(@Query("name") String name,
                                                      @Query("firstClassifyId") String firstClassifyId,
                                                      @Query("secondClassifyId") String secondClassifyId);


    /**
     * 经销商品列表
     **/
    @POST("joins-sales-cloud/v1/app_shop_goods/sellGoodsList")
    Observable<Response<Result<String>>> getSellGoodsList(@Body GoodsListRequest request, @Query("page") int page,
                                                          @Query("size") int size);

    /**
     * 代理商品列表
     **/
    @POST("joins-sales-cloud/v1/app_shop_goods/agentGoodsList")
    Observable<Response<Result<String>>> getGoodsList(@Body GoodsListRequest request, @Query("page") int page,
                                                      @Query("size") int size);

    /**
     * 代理商品详情
     */
    @GET("joins-sales-cloud/v1/app_shop_goods/goodsAgentDetail")
    Observable<Response<Result<String>>> goodsAgentDetail(@Query("goodsId") String goodsId, @Query("agentId") String agentId);

    /**
     * 经销商品详情
     */
    @GET("joins-sales-cloud/v1/app_shop_goods/goodsDetail")
    Observable<Response<Result<String>>> goodsDetail(@Query("goodsId") String goodsId, @Query("dealerId") String dealerId);

    /**
     * 获取分类
     **/
    @GET(product + "classify/choose")
    Observable<Response<Result<String>>> getType(@Query("superiorId") String superiorId);

    /**
     * 获取品牌
     **/
    @GET(product + "brand/choose")
    Observable<Response<Result<String>>> getBrands();

    /**
     * 添加销售单
     */
    @POST("joins-invoice-system/v1/app_sell/addSell")
    Observable<Response<Result<String>>> addSell(@Body SellRequest request);
}
