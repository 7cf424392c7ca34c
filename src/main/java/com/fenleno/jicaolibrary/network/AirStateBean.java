package com.fenleno.jicaolibrary.network;

/**
 * Reply of the air-state query of {@code WeatherApiService}; nothing reads its fields.
 */
public class AirStateBean {
}
