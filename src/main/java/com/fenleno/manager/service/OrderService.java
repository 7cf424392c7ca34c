/*
 * Declares the Retrofit endpoints for purchases, sales, returns, payables and receivables;
 * Retrofit generates the implementation, and each relative path resolves against the base URL it
 * was built with. Methods returning Observable<Response<Result<...>>> are cold streams that send
 * the request on subscription and expose the HTTP status alongside the Result body, while those
 * returning Call must be run by the caller with execute or enqueue. Path ids are substituted into
 * the URL template, Query values are appended, and Retrofit leaves a null Query value out of the
 * URL. buyList and callbackPurchaseLists share app_purchase/list, and list and
 * callbackPurchaseList share app_sell/list, differing only in the filters they send.
 */
package com.fenleno.manager.service;

import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.manager.entity.PurchaseCallbackRequest;
import com.fenleno.manager.entity.PurchaseRequest;
import com.fenleno.manager.entity.SellCallbackRequest;

import io.reactivex.Observable;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Method names are not unique per endpoint. The query form of receipt hits app_ar/receipt with id,
 * payType and money, where money is sent in its string form, while the path form of receipt hits
 * app_sell/receipt/{id}; arReceipt and receiptOrder both hit app_ar/receipt/{id}. arPay and pay
 * return Result<Object> instead of Result<String>, so their payload has whatever type the
 * configured converter yields for Object. addPurchase and both addExitPurchase overloads use the
 * raw Result type.
 */
public interface OrderService {
    /**
     * 获取经销商id
     *
     * @return
     */
    @GET("joins-sales-cloud/v1/app_shop/findAgentId")
    Observable<Response<Result<String>>> findAgentId();

    /**
     * 获取结算方式
     *
     * @return
     */
    @GET("joins-sales-cloud/v1/app_shop/findClearingType")
    Observable<Response<Result<String>>> findClearingType();

    /**
     * 查询负责人
     *
     * @return
     */
    @GET("joins-sales-cloud/v1/stuff/findId")
    Observable<Response<Result<String>>> getStuff();

    /**
     * 获取应付账款列表
     */
    @GET("joins-invoice-system/v1/app_due/list")
    Observable<Response<Result<String>>> dueList(@Query("company") String company,
                                                 @Query("page") int page,
                                                 @Query("size") int size,
                                                 @Query("status") String status,
                                                 @Query("startTime") String startTime,
                                                 @Query("endTime") String endTime);

    /**
     * 获取应付账款列表详情
     */
    @GET("joins-invoice-system/v1/app_due/detail/{id}")
    Observable<Response<Result<String>>> getPayData(@Path("id") String id);

    /**
     * ar 付款
     *
     * @param id
     * @param payType
     * @return
     */
    @GET("joins-invoice-system/v1/app_due/payPurchase")
    Observable<Response<Result<Object>>> arPay(@Query("id") String id, @Query("payType") String payType);

    /**
     * 获取应收账款详情
     */
    @GET("joins-invoice-system/v1/app_ar/detail/{id}")
    Observable<Response<Result<String>>> getCollectData(@Path("id") String id);

    /**
     * 获取应收账款列表
     */
    @GET("joins-invoice-system/v1/app_ar/list")
    Observable<Response<Result<String>>> collectList(@Query("company") String company,
                                                     @Query("page") int page,
                                                     @Query("size") int size,
                                                     @Query("status") String status,
                                                     @Query("startTime") String startTime,
                                                     @Query("endTime") String endTime);


    /**
     * 确认付款
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_purchase/payPurchase")
    Observable<Response<Result<Object>>> pay(@Query("id") String id, @Query("payType") String payType);

    /**
     * 确认收货
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_purchase/receive/{id}")
    Observable<Response<Result<String>>> receive(@Path("id") String id);

    /**
     * 取消进货
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_purchase/cancel/{id}")
    Call<Result<String>> cancelPurchase(@Path("id") String id);

    /**
     * 修改进货单
     *
     * @param purchaseRequest
     * @return
     */
    @PUT("joins-invoice-system/v1/app_purchase/updatePurchase")
    Call<Result<String>> updatePurchase(@Body PurchaseRequest purchaseRequest);

    /**
     * 新增进货单
     */
    @POST("joins-invoice-system/v1/app_purchase/addPurchase")
    Call<Result> addPurchase(@Body PurchaseRequest purchaseRequest);

    /**
     * 应收款去收款
     */
    @GET("joins-invoice-system/v1/app_ar/receipt/{id}")
    Observable<Response<Result<String>>> arReceipt(@Path("id") String id);

    /**
     * 创建退货订单
     *
     * @param purchaseCallbackRequest
     * @return
     */
    @POST("joins-invoice-system/v1/app_exit/addExitPurchase")
    Call<Result> addExitPurchase(@Body PurchaseCallbackRequest purchaseCallbackRequest);

    /**
     * Overload of addExitPurchase chosen at compile time by argument type: a SellCallbackRequest
     * is posted to app_exit/addExitSell, while a PurchaseCallbackRequest goes to
     * app_exit/addExitPurchase. A bare null argument matches both overloads and does not compile,
     * so null needs a cast.
     */
    @POST("joins-invoice-system/v1/app_exit/addExitSell")
    Call<Result> addExitPurchase(@Body SellCallbackRequest purchaseCallbackRequest);

    /**
     * 进货列表
     *
     * @return
     */
    @GET("joins-invoice-system/v1/app_purchase/list")
    Observable<Response<Result<String>>> buyList(@Query("company") String company,
                                                 @Query("page") int page,
                                                 @Query("size") int size,
                                                 @Query("startTime") String startTime,
                                                 @Query("endTime") String endTime);

    /**
     * 进货列表
     *
     * @return
     */
    @GET("joins-invoice-system/v1/app_purchase/list")
    Observable<Response<Result<String>>> callbackPurchaseLists(@Query("company") String company,
                                                               @Query("page") int page,
                                                               @Query("size") int size,
                                                               @Query("payStatus") String payStatus);

    /**
     * 销售列表
     *
     * @return
     */
    @GET("joins-invoice-system/v1/app_sell/list")
    Observable<Response<Result<String>>> list(@Query("name") String name,
                                              @Query("page") int page,
                                              @Query("size") int size,
                                              @Query("status") String status);

    /**
     * 退货单列表
     *
     * @return
     */
    @GET("joins-invoice-system/v1/app_exit/list")
    Observable<Response<Result<String>>> exitList(@Query("name") String name,
                                                  @Query("page") int page,
                                                  @Query("size") int size);

    /**
     * 退货订单详情
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_exit/detail/{id}")
    Observable<Response<Result<String>>> orderCallbackDetail(@Path("id") String id);


    /**
     * 确认收退款
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_ar/receipt")
    Observable<Response<Result<String>>> receipt(@Query("id") String id, @Query("payType") String payType, @Query("money") BigDecimal money);

    /**
     * 确认退款
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_sell/returnSuccessful/{id}")
    Observable<Response<Result<String>>> callbackGoods(@Path("id") String id);

    /**
     * 取消退款申请
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_sell/cancelSell/{id}")
    Observable<Response<Result<String>>> cancelSell(@Path("id") String id);

    /**
     * 删除进货订单
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_purchase/deletePurchase/{id}")
    Observable<Response<Result<String>>> deletePurchase(@Path("id") String id);

    /**
     * 进货单详情
     *
     * @param id
     * @return
     */
    @GET(" joins-invoice-system/v1/app_purchase/detail/{id}")
    Observable<Response<Result<String>>> getPurchaseDetail(@Path("id") String id);

    /**
     * 退货单列表
     *
     * @return
     */
    @GET("joins-invoice-system/v1/app_sell/list")
    Observable<Response<Result<String>>> callbackPurchaseList(@Query("name") String name,
                                                              @Query("page") int page,
                                                              @Query("size") int size);

    /**
     * 去收款list
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_sell/receipt/{id}")
    Observable<Response<Result<String>>> receipt(@Path("id") String id);

    /**
     * 去收款list
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_ar/receipt/{id}")
    Observable<Response<Result<String>>> receiptOrder(@Path("id") String id);

    /**
     * 订单详情
     *
     * @param id
     * @return
     */
    @GET("joins-invoice-system/v1/app_sell/detail/{id}")
    Observable<Response<Result<String>>> getOrderDetail(@Path("id") String id);
}
