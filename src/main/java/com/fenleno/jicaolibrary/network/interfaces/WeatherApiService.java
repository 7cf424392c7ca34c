/*
 * Two Retrofit GETs decoding straight into AirStateBean and WeatherBean rather than Result, each
 * adding one query parameter.
 */
package com.fenleno.jicaolibrary.network.interfaces;

import com.fenleno.jicaolibrary.network.AirStateBean;
import com.fenleno.jicaolibrary.network.WeatherBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * api
 */

public interface WeatherApiService {

    @GET("?")
    Call<AirStateBean> getAirState(@Query("id") String id);

    @GET("weather_mini?")
    Call<WeatherBean> getWeather(@Query("city") String city);
}
