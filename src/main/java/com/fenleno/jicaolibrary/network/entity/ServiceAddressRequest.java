package com.fenleno.jicaolibrary.network.entity;

/**
 * The service (order-taking) area's centre, sent by the service-area setting.
 */
public class ServiceAddressRequest {
    private double longitude;
    private double latitude;

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
