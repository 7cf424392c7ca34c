/*
 * Declares five Retrofit endpoints under joins-advert/v1/ for snap-up goods details, order
 * listing, creation and payment, and buyer info. Only wxPay returns a Call; the other four return
 * Observables typed Result<Object>, leaving the payload type open.
 */
package com.fenleno.jicaolibrary.network.interfaces;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.snap.up.SnapUpAppOrderRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SnapUpApiService {
    /**
     * The app_order path serves both snapUpOrderList, which GETs with a query map, and appOrder,
     * which POSTs a SnapUpAppOrderRequest body.
     */
    String advert="joins-advert/v1/";

    /**
     * 获取抢购订单支付二维码
     */
    @GET(advert+"app_order/wx_pay")
    Call<Result<PayOrder>> wxPay(@QueryMap Map<String, Object> params);

    /**
     * 获取购买人信息
     */
    @GET(advert+"app_order/userInfo")
    Observable<Response<Result<Object>>> getSnapUserInfo();

    /**
     * 获取商品详情信息
     */
    @GET(advert+"app_goods/{id}")
    Observable<Response<Result<Object>>> getSnapUpGoodsDetail(@Path("id") String id,@Query("clientType") String clientType);

    /**
     * 获取抢购列表
     */
    @GET(advert+"app_order")
    Observable<Response<Result<Object>>> snapUpOrderList(@QueryMap Map<String, Object> params);

    /**
     * 创建抢购订单
     */
    @POST(advert+"app_order")
    Observable<Response<Result<Object>>> appOrder(@Body SnapUpAppOrderRequest snapUpGoodsDetail);
}
