package com.fenleno.jicaolibrary.network;

/**
 * Reply of the weather query of {@code WeatherApiService}; nothing reads its fields.
 */
public class WeatherBean {
}
