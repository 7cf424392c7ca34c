/*
 * Retrofit interface: each method maps one HTTP call to a path made of a service prefix constant
 * and a resource path. Methods returning Call are run by the caller through execute or enqueue.
 * Those returning Observable emit the whole Response, so both the HTTP status and the Result
 * envelope can be checked, and they can be threaded with SchedulerTransformer. Most replies type
 * the envelope's data as String; app_recharge types it as PayOrder, and addbank and updatebank use
 * the raw Result.
 */
package com.fenleno.jicaolibrary.network.interfaces;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.AddBankRequest;
import com.fenleno.jicaolibrary.network.entity.AddIdCard;
import com.fenleno.jicaolibrary.network.entity.CalculatePriceCouponsRequest;
import com.fenleno.jicaolibrary.network.entity.ChargeStandardRequest;
import com.fenleno.jicaolibrary.network.entity.CouponConsumerListRequest;
import com.fenleno.jicaolibrary.network.entity.DepositRequst;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.network.entity.ORCIdCardRequest;
import com.fenleno.jicaolibrary.network.entity.PostServiceDairyRequest;
import com.fenleno.jicaolibrary.network.entity.ServiceAddressRequest;
import com.fenleno.jicaolibrary.network.entity.UpdataUserRequest;
import com.fenleno.jicaolibrary.network.entity.Updatebank;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;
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
 * The back end's endpoints shared by the app's areas: the user and certification, points, wallet,
 * adverts and red bags, and service work orders.
 */
public interface CommonApiService {
    /**
     * The prefixes are relative and end with a slash, so each path resolves under the base URL's
     * path. For example, wallet plus app_bank gives joins-wallet/v1/app_bank. A leading slash
     * would resolve the path from the host root instead.
     */
    String auth = "joins-rule-auth/v1/";
    String product = "joins-product/v1/";
    String wallet = "joins-wallet/v1/";
    String advert = "joins-advert/v1/";
    String work = "joins-work/v1/";

    /** The user's service (order-taking) area. */
    @GET(auth + "userRule/rest/serviceAddress")
    Call<Result<String>> getServiceAddress();

    @PUT(auth + "userRule/rest/serviceAddress")
    Call<Result<String>> setServiceAddress(@Body ServiceAddressRequest request);

    /** The signed-in user. */
    @GET(auth + "user/rest/info")
    Observable<Response<Result<String>>> getUserinfos();

    @PUT(auth + "user/rest/info")
    Call<Result<String>> updataUserinfos(@Body UpdataUserRequest request);

    /** The signed-in user's identity card record. */
    @GET(auth + "idCard")
    Call<Result<String>> getidinfo();

    /** Reads an ID-card photo; the body is the recognition result. */
    @POST(auth + "idCard/ocr")
    Call<ResponseBody> orcIdCard(@Body ORCIdCardRequest request);

    @POST(auth + "idCard")
    Observable<Response<Result<String>>> addidCard(@Body AddIdCard idCard);

    /** The platform's customer-service user. */
    @GET(auth + "user/rest/serviceUser")
    Observable<Response<Result<String>>> getServiceUser();

    /**
     * The argument is named workUserId but fills the {id} segment, so passing "42" requests
     * user/rest/42.
     */
    @GET(auth + "user/rest/{id}")
    Observable<Response<Result<String>>> getUserInfoById(@Path("id") String workUserId);

    /** Points-mall goods as a page: page, size, minPoints, maxPoints, client. */
    @GET(product + "app_points/goods")
    Observable<Response<Result<String>>> getPointsMallGoods(@QueryMap Map<String, Object> params);

    @GET(product + "app_points/balance")
    Observable<Response<Result<String>>> getIntegralDetailBalance();

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null key or value when it
     * builds the request, so unset filters must be left out of the map.
     */
    @GET(product + "app_points/detail")
    Observable<Response<Result<String>>> getIntegralDetailList(@QueryMap Map<String, Object> params);

    /**
     * The body names a work order; that same workOderId field is what CalculatePriceCouponsRequest
     * pairs with a coupon id.
     */
    @POST(product + "app-coupon-detail/consumerList")
    Observable<Response<Result<String>>> getCouponConsumerListByServiceTypeId(@Body CouponConsumerListRequest request);

    @POST(product + "app-coupon-detail/calculatePrice")
    Observable<Response<Result<String>>> calculatePriceCoupons(@Body CalculatePriceCouponsRequest request);

    @GET(wallet + "app_account/balance")
    Observable<Response<Result<String>>> getbalance();

    @GET(wallet + "app_account/withdrawable")
    Observable<Response<Result<String>>> getwithdrawable();

    /** Wallet transactions as a page. */
    @GET(wallet + "app_detail")
    Observable<Response<Result<String>>> getdetailsList(@QueryMap Map<String, Object> params);

    @GET(wallet + "app_detail/incomeAndDeposit")
    Observable<Response<Result<String>>> getIncomeAndDeposit();

    @GET(wallet + "app_pledge/type")
    Observable<Response<Result<String>>> getPledgeType();

    /**
     * The map forms the whole body. This is the only endpoint here whose envelope data is typed as
     * an object, PayOrder.
     */
    @POST(wallet + "app_recharge")
    Observable<Response<Result<PayOrder>>> app_recharge(@Body Map<String, Object> params);

    @GET(wallet + "app_bank/all")
    Observable<Response<Result<String>>> getbankListall();

    @GET(wallet + "app_bank")
    Observable<Response<Result<String>>> getbankList(@QueryMap Map<String, Object> params);

    /**
     * The card id is a long, as in Updatebank, and it is written into the path as a number.
     */
    @DELETE(wallet + "app_bank/{id}")
    Call<Result<String>> deletebank(@Path("id") long bankId);

    /**
     * The raw Result leaves its data typed as Object, unlike the Result<String> that deletebank
     * returns.
     */
    @POST(wallet + "app_bank")
    Call<Result> addbank(@Body AddBankRequest request);

    /**
     * A PUT to the same path addbank posts to. Updatebank carries the add fields plus the id of
     * the card being changed.
     */
    @PUT(wallet + "app_bank")
    Call<Result> updatebank(@Body Updatebank request);

    @POST(wallet + "app_deposit")
    Call<Result<String>> deposit(@Body DepositRequst request);

    /** The withdrawal rules. */
    @GET(wallet + "app_deposit/rule")
    Observable<Response<Result<String>>> getappdeposit();

    @GET(wallet + "app_thaw")
    Observable<Response<Result<String>>> getThaw(@QueryMap Map<String, Object> params);

    /**
     * All three values go into the query string. Retrofit leaves out any parameter whose value is
     * null.
     */
    @GET(advert + "app_position")
    Observable<Response<Result<String>>> getAdPosition(@Query("clientType") String clientType,
                                                       @Query("type") String type,
                                                       @Query("position") String position);

    /**
     * positionId fills the path and the map's entries become query parameters. For example, "7"
     * with {page=1} gives app_advert/7?page=1.
     */
    @GET(advert + "app_advert/{positionId}")
    Observable<Response<Result<String>>> getAd(@Path("positionId") String positionId,
                                               @QueryMap Map<String, Object> params);

    /** The number of red bags in a status, as {"num":n}. */
    @GET(advert + "app_redbag/num")
    Call<Result<String>> getRedbagNum(@Query("status") String status);

    @GET(advert + "app_redbag/first")
    Observable<Response<Result<String>>> getRedbagFirstInfo();

    /** The red bags in a status, as a page {"rows":[..],"total":n}. */
    @GET(advert + "app_redbag")
    Observable<Response<Result<String>>> getRedbagList(@Query("status") String status);

    /** Receives a red bag: its status becomes RECEIVED. */
    @PUT(advert + "app_redbag/receive/{id}")
    Observable<Response<Result<String>>> receiveRedbag(@Path("id") String id);

    @GET(work + "engineer/near")
    Observable<Response<Result<String>>> findNearEngineer(@QueryMap Map<String, Object> params);

    /** Work orders in service per time slot of a day (yyyy-MM-dd). */
    @GET(work + "workOrder/getInServiceTimeSlotNum")
    Observable<Response<Result<String>>> getInServiceTimeSlotNum(@Query("date") String date);

    @GET(work + "workOrder/serviceListing/{workOrderId}")
    Observable<Response<Result<String>>> getServiceListing(@Path("workOrderId") String workOrderId);

    @GET(work + "workOrder/userName/{workOrderId}")
    Observable<Response<Result<String>>> findWorkOrderUserName(@Path("workOrderId") String workOrderId);

    /** Work orders as a page. */
    @GET(work + "workOrder")
    Observable<Response<Result<String>>> getWorkOrderList(@QueryMap Map<String, Object> params);

    @GET(work + "workOrder/{id}")
    Observable<Response<Result<String>>> getWorkOrderDetail(@Path("id") String id);

    @GET(work + "evaluation/{workOrderId}")
    Observable<Response<Result<String>>> getEvaluationById(@Path("workOrderId") String workOrderId);

    /**
     * A POST although it only reads, because the criteria (category, item and coordinates) travel
     * in the body.
     */
    @POST(work + "chargeStandard")
    Observable<Response<Result<String>>> getChargeStandard(@Body ChargeStandardRequest request);

    /**
     * The work order id goes into the path, and any entries in the map go into the query string.
     */
    @GET(work + "serviceRecord/{workOrderId}")
    Observable<Response<Result<String>>> findServiceRecordList(@Path("workOrderId") String workOrderId,
                                                               @QueryMap Map<String, Object> params);

    /**
     * Returns the raw ResponseBody instead of a Result envelope. The caller must read and parse
     * the reply itself, and must close the body.
     */
    @POST(work + "serviceDiary")
    Call<ResponseBody> insertWorkServiceDiary(@Body PostServiceDairyRequest request);

    /** A complaint: its content and the URLs of its photos. */
    @POST(work + "complain")
    Observable<Response<Result<String>>> addComplain(@Body Map<String, Object> params);

    /** The resource definitions: for each resource type (e.g. JOINS_WORK_ORDER) its steps. */
    @GET(work + "dsrms/resourceAll")
    Observable<Response<Result<String>>> getResourceAll();

    /** Moves a record to a step of its resource's step definitions. */
    @PUT(work + "dsrms")
    Call<Result<String>> dsrmsUpdate(@Body DsrmsRequest request);
}
