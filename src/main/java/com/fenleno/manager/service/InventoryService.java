package com.fenleno.manager.service;

import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.manager.entity.ShopGoodsRequest;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The shop's stock: adding goods to it and looking up a SKU. */
public interface InventoryService {

    /**
     * 入库
     */
    @POST("joins-sales-cloud/v1/app_shop_goods_stock/addStock")
    Call<Result> addStock(@Body ShopGoodsRequest request);

    /**
     * 店铺内的sku
     */
    @GET("joins-sales-cloud/v1/app_shop_goods_stock/sku")
    Observable<Response<Result<String>>> getSku(@Query("skuId") String skuId, @Query("shopId") String shopId);

    /**
     * 按sku编码查询
     */
    @GET("joins-sales-cloud/v1/app_shop_goods_stock/skuDetail")
    Observable<Response<Result<String>>> getSkuDetail(@Query("skuCode") String skuCode);
}
