package com.fenleno.manager.service;

import com.fenleno.jicaolibrary.network.Result;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** Sales orders. */
public interface SellService {

    /**
     * 确认收款
     */
    @GET("joins-invoice-system/v1/app_sell/receipt/{id}")
    Observable<Response<Result<String>>> receipt(@Path("id") String sellId);
}
