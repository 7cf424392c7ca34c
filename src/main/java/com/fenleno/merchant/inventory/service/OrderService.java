/*
 * A Retrofit interface for the inventory GET endpoints: stock list, stock detail, shipment list
 * and shipment detail. Each method returns an RxJava Observable of the raw Retrofit Response, so
 * callers can read the HTTP status as well as the wrapped Result, whose payload is left as an
 * undecoded String.
 */
package com.fenleno.merchant.inventory.service;

import com.fenleno.jicaolibrary.network.Result;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {

    /**
     * Relative path prefix joined to every endpoint below; Retrofit resolves it against the
     * client's base URL.
     */
    String product = "joins-product/v1/";

    @GET(product + "app_stock/list")
    Observable<Response<Result<String>>> getStore();

    /**
     * Paged stock detail for one agent, sent as query parameters agentId, page and size.
     */
    @GET(product + "app_stock/stockDetail")
    Observable<Response<Result<String>>> getStoreDetail(@Query("agentId") String agentId,
                                                        @Query("page") int page,
                                                        @Query("size") int size);

    /**
     * Same endpoint as the overload above with an added name query parameter, so one path serves
     * both the plain list and the name-filtered list.
     */
    @GET(product + "app_stock/stockDetail")
    Observable<Response<Result<String>>> getStoreDetail(@Query("agentId") String agentId,
                                                        @Query("name") String name,
                                                        @Query("page") int page,
                                                        @Query("size") int size);

    @GET(product + "app_shipment/list")
    Observable<Response<Result<String>>> getShipment(@Query("page") int page,
                                                     @Query("size") int size);

    /**
     * Adds the startTime and endTime query parameters to the shipment list; they are sent as plain
     * long numbers.
     */
    @GET(product + "app_shipment/list")
    Observable<Response<Result<String>>> getShipment(@Query("startTime") long startTime,
                                                     @Query("endTime") long endTime,
                                                     @Query("page") int page,
                                                     @Query("size") int size);

    /**
     * The id is substituted into the {id} URL segment rather than sent as a query parameter.
     */
    @GET(product + "app_shipment/shipmentDetail/{id}")
    Observable<Response<Result<String>>> getShipmentDetail(@Path("id") String id);
}
